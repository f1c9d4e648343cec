// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

public enum Material {
    AIR, ANVIL, ARROW, BOOK, END_CRYSTAL, EYE_OF_ENDER, GOLD_INGOT, GOLDEN_APPLE, GOLDEN_CARROT, PACKED_ICE, SKULL_ITEM, STAINED_GLASS_PANE, TNT
}
