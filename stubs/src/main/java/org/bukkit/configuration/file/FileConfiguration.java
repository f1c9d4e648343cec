// Stand-in for the Minecraft server's Bukkit API: a plugin's YAML settings.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            values = new Yaml().load(in);
        }
    }

    public String getString(String path) {
        // Only top-level keys are found, unlike Bukkit, which follows dotted paths into nested
        // sections.
        Object value = values.get(path);
        return value == null ? null : String.valueOf(value);
    }
}
