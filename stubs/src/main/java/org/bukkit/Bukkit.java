// Stand-in for the Minecraft server's Bukkit API: the server's online players, the command lines it was handed and its plugin manager.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
    public static final Map<String, Player> online = new LinkedHashMap<>();
    public static final List<String> commands = new ArrayList<>();
    public static PluginManager pluginManager = new PluginManager();

    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    /**
     * Exact names only here; Bukkit also matches a name prefix.
     */
    public static Player getPlayer(String name) {
        return online.get(name.toLowerCase());
    }

    public static void broadcastMessage(String message) {
        for (Player player : new ArrayList<>(online.values())) {
            player.sendMessage(message);
        }
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
