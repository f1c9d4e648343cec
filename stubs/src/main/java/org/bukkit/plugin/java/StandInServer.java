// Stand-in for the Minecraft server: loads a plugin jar as a server's plugins/ folder does,
// then turns lines of standard input into what players do and prints what they are shown.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    static final String USAGE = "usage: join NAME | op NAME | NAME chat TEXT | NAME click SLOT | NAME move X Y Z";

    // Starts an empty server with the plugin that plugin.yml in the loader names, its data folder in pluginsFolder.
    public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Bukkit.online.clear();
        Bukkit.commands.clear();
        // Each load swaps in a new plugin manager, dropping earlier listeners; a Bukkit server
        // keeps one for its whole run.
        Bukkit.pluginManager = new PluginManager();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        // An exception from onEnable reaches the caller, whereas a Bukkit server logs it and
        // carries on.
        plugin.onEnable();
        return plugin;
    }

    public static Player join(String name) {
        Player player = new Player(name);
        Bukkit.online.put(name.toLowerCase(), player);
        return player;
    }

    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]).getAbsoluteFile();
        load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()), jar.getParentFile());
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                run(in.nextLine().trim().split(" ", 3));
            } catch (RuntimeException ex) {
                System.out.println(USAGE);
            }
        }
    }

    static void run(String[] words) {
        if (words[0].equals("join")) {
            join(words[1]);
            return;
        }
        if (words[0].equals("op")) {
            Bukkit.getPlayer(words[1]).setOp(true);
            return;
        }
        Player player = Bukkit.getPlayer(words[0]);
        if (words[1].equals("chat")) {
            player.chat(words[2]);
        } else if (words[1].equals("click")) {
            Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
        } else if (words[1].equals("move")) {
            String[] xyz = words[2].split(" ");
            Location to = new Location(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
            // Unlike Bukkit's, this event holds no from or to location.
            PlayerMoveEvent event = new PlayerMoveEvent(player);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                player.teleport(to);
            }
        } else {
            throw new IllegalArgumentException(words[1]);
        }
    }
}
