// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        // Bukkit returns a copy on each call; this stub keeps one meta, so edits apply without
        // setItemMeta.
        if (meta == null) {
            meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
        }
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return type + ":" + damage + " x" + amount + (meta == null ? "" : " " + meta);
    }
}
