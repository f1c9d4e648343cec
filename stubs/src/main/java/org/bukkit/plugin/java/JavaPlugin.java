// Stand-in for the Minecraft server's Bukkit API: a plugin loaded from a jar, with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    File dataFolder;
    private FileConfiguration config;

    public void onEnable() {
    }

    public FileConfiguration getConfig() {
        try {
            if (config == null) {
                // A missing config.yml throws here, whereas Bukkit gives an empty configuration
                // backed by the jar's defaults.
                config = new FileConfiguration(new File(dataFolder, "config.yml"));
            }
            return config;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
