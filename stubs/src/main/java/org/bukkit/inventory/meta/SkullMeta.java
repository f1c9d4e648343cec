// Stand-in for the Minecraft server's Bukkit API: a player head's meta.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
    private String owner;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return super.toString() + " owner=" + owner;
    }
}
