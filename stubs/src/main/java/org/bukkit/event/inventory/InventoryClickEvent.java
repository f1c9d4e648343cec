// Stand-in for the Minecraft server's Bukkit API: a click on a raw slot of the window that a player has open.
// Slots past the open inventory are in the player's own inventory; -999 is outside the window.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory == null ? whoClicked.getInventory() : inventory;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getClickedInventory() {
        if (slot < 0) {
            return null;
        }
        return slot < inventory.getSize() ? inventory : whoClicked.getInventory();
    }

    public ItemStack getCurrentItem() {
        Inventory clicked = getClickedInventory();
        if (clicked == null) {
            return null;
        }
        // Raw slot 27 gives own slot 0 here; Bukkit maps it to slot 9.
        ItemStack item = clicked.getItem(slot < inventory.getSize() ? slot : slot - inventory.getSize());
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }
}
