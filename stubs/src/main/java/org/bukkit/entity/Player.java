// Stand-in for the Minecraft server's Bukkit API: an online player, with what he was sent; each effect prints a line.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;

public class Player {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private boolean op;
    private double health = 20;
    private Location location = new Location(0, 64, 0);
    private Inventory openInventory;
    private final Inventory inventory = new Inventory(36, "container.inventory");

    public Player(String name) {
        this.name = name;
    }

    private void print(String line) {
        System.out.println("[" + name + "] " + line);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
        print("op: " + op);
    }

    // No permissions plugin: an op has every permission, others none.
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        messages.add(message);
        print("message: " + message);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        print("opened: " + inventory.getName());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("  " + slot + " " + inventory.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        openInventory = null;
    }

    public void kickPlayer(String reason) {
        Bukkit.online.remove(name.toLowerCase());
        // The reason joins the chat messages here, whereas Bukkit shows it on the kicked player's
        // disconnect screen.
        messages.add(reason);
        print("kicked: " + reason);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Any value is stored, whereas Bukkit throws for health below zero or above the maximum.
        this.health = health;
        print("health: " + health);
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
        print("teleported: " + location);
    }

    public void chat(String text) {
        if (!text.startsWith("/")) {
            Bukkit.broadcastMessage(name + ": " + text);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, text);
        Bukkit.getPluginManager().callEvent(event);
        // An uncancelled command is only recorded in Bukkit.commands and never run, as a Bukkit
        // server would run it.
        if (!event.isCancelled()) {
            String line = name + " issued server command: " + text;
            Bukkit.commands.add(line);
            System.out.println(line);
        }
    }
}
