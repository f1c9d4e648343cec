/*
 * Gives staff a chest-menu panel for acting on one online player: /verif <player> opens a main
 * menu, and clicks there or in its Ban and Autres submenus kick, ban, kill, op or deop, teleport
 * to, freeze or inspect that target. The command handler stores each staff member's target in
 * verifPlayers, and the click handler reads it back, choosing an action by the clicked inventory's
 * title and then by the clicked item's material. The builders' titles and materials must therefore
 * match those checks exactly. Freezing goes through the shared playerFreeze list, which the move
 * handler consults to cancel movement. The static plugin must be set through main before any menu
 * build or move handling reads the configuration.
 */
package mc.RyFax.Contents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

/**
 * A single instance holds both the per-staff targets and the frozen list, so the menus, the click
 * handler and the move handler share state only while they run on that same instance.
 */
public class AdminPanel implements Listener {
    // Each staff member's target, keyed by his UUID
    HashMap<UUID, Player> verifPlayers = new HashMap<>();

    /**
     * Builds the 27-slot Autres submenu for verifplayer and shows it to p: a pane border on slots
     * 0 to 9 and 17 to 26, the back arrow at 26, a kill skull at 10 and an op toggle at 11.
     */
    public void Options(Player p, Player verifplayer) {
        // This title is the key onInventoryClick compares against; if it changes here but not
        // there, clicks in this menu are no longer cancelled or acted on.
        Inventory InventoryBan = Bukkit.createInventory(null, 27, "§4AdminPanel - Autres");
        //Deco
        ItemStack deco2 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
        ItemMeta itemMetaDeco2 = deco2.getItemMeta();
        // A single-space name keeps the border panes from showing a readable label.
        itemMetaDeco2.setDisplayName(" ");
        deco2.setItemMeta(itemMetaDeco2);

        InventoryBan.setItem(0, deco2);
        InventoryBan.setItem(1, deco2);
        InventoryBan.setItem(2, deco2);
        InventoryBan.setItem(3, deco2);
        InventoryBan.setItem(4, deco2);
        InventoryBan.setItem(5, deco2);
        InventoryBan.setItem(6, deco2);
        InventoryBan.setItem(7, deco2);
        InventoryBan.setItem(8, deco2);
        InventoryBan.setItem(9, deco2);

        InventoryBan.setItem(17, deco2);
        InventoryBan.setItem(18, deco2);
        InventoryBan.setItem(19, deco2);
        InventoryBan.setItem(20, deco2);
        InventoryBan.setItem(21, deco2);
        InventoryBan.setItem(22, deco2);
        InventoryBan.setItem(23, deco2);
        InventoryBan.setItem(24, deco2);
        InventoryBan.setItem(25, deco2);
        InventoryBan.setItem(26, deco2);

        ItemStack itemBack = new ItemStack(Material.ARROW, 1);
        ItemMeta itemMetaBack = itemBack.getItemMeta();
        itemMetaBack.setDisplayName("§cRetour");
        itemBack.setItemMeta(itemMetaBack);

        // Overwrites the pane placed at slot 26 just above, so the bottom-right corner becomes the
        // back button.
        InventoryBan.setItem(26, itemBack);

        // Only the material matters: in this menu the click handler treats any SKULL_ITEM as the
        // kill action.
        ItemStack killitem = new ItemStack(Material.SKULL_ITEM, 1);
        ItemMeta itemMetaKill = killitem.getItemMeta();
        itemMetaKill.setDisplayName("§cKill");
        List<String> lore3 = Arrays.asList("§8 ", "§aClick to kill §e" + verifplayer.getName(), "§8 ");
        itemMetaKill.setLore(lore3);
        killitem.setItemMeta(itemMetaKill);

        InventoryBan.setItem(10, killitem);

        // The label reflects op state when the menu is built; the click handler checks isOp again
        // on click, so even a stale label toggles the real state.
        if(verifplayer.isOp()){
            ItemStack opitem = new ItemStack(Material.GOLD_INGOT, 1);
            ItemMeta itemMetaOp = opitem.getItemMeta();
            itemMetaOp.setDisplayName("§aDeOp §e" + verifplayer.getName());
            List<String> lore5 = Arrays.asList("§8 ", "§aClick to deop §e" + verifplayer.getName(), "§8 ");
            itemMetaOp.setLore(lore5);
            opitem.setItemMeta(itemMetaOp);

            InventoryBan.setItem(11, opitem);
        }else {
            ItemStack opitem = new ItemStack(Material.GOLD_INGOT, 1);
            ItemMeta itemMetaOp = opitem.getItemMeta();
            itemMetaOp.setDisplayName("§aOp §e" + verifplayer.getName());
            List<String> lore5 = Arrays.asList("§8 ", "§aClick to op §e" + verifplayer.getName(), "§8 ");
            itemMetaOp.setLore(lore5);
            opitem.setItemMeta(itemMetaOp);

            InventoryBan.setItem(11, opitem);
        }

        p.closeInventory();
        p.openInventory(InventoryBan);
    }

    /**
     * Builds the Ban submenu with the same border and back arrow as Options, plus three ban
     * presets in slots 10 to 12. The durations in the lore are display text only; the real
     * durations are in the tempban commands in onInventoryClick, so both must be edited together.
     */
    public void Ban(Player p, Player verifplayer) {
        Inventory InventoryBan = Bukkit.createInventory(null, 27, "§4AdminPanel - Ban");
        //Deco
        ItemStack deco2 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
        ItemMeta itemMetaDeco2 = deco2.getItemMeta();
        itemMetaDeco2.setDisplayName(" ");
        deco2.setItemMeta(itemMetaDeco2);

        InventoryBan.setItem(0, deco2);
        InventoryBan.setItem(1, deco2);
        InventoryBan.setItem(2, deco2);
        InventoryBan.setItem(3, deco2);
        InventoryBan.setItem(4, deco2);
        InventoryBan.setItem(5, deco2);
        InventoryBan.setItem(6, deco2);
        InventoryBan.setItem(7, deco2);
        InventoryBan.setItem(8, deco2);
        InventoryBan.setItem(9, deco2);

        InventoryBan.setItem(17, deco2);
        InventoryBan.setItem(18, deco2);
        InventoryBan.setItem(19, deco2);
        InventoryBan.setItem(20, deco2);
        InventoryBan.setItem(21, deco2);
        InventoryBan.setItem(22, deco2);
        InventoryBan.setItem(23, deco2);
        InventoryBan.setItem(24, deco2);
        InventoryBan.setItem(25, deco2);
        InventoryBan.setItem(26, deco2);

        ItemStack itemBack = new ItemStack(Material.ARROW, 1);
        ItemMeta itemMetaBack = itemBack.getItemMeta();
        itemMetaBack.setDisplayName("§cRetour");
        itemBack.setItemMeta(itemMetaBack);

        InventoryBan.setItem(26, itemBack);

        ItemStack cheatpitem = new ItemStack(Material.GOLDEN_APPLE, 1);
        ItemMeta itemMetaCheat = cheatpitem.getItemMeta();
        itemMetaCheat.setDisplayName("§cCheat+");
        List<String> lore3 = Arrays.asList("§8 ", "§aTime: §e1year", "§8 ");
        itemMetaCheat.setLore(lore3);
        cheatpitem.setItemMeta(itemMetaCheat);

        InventoryBan.setItem(10, cheatpitem);

        ItemStack cheatitem = new ItemStack(Material.GOLDEN_CARROT, 1);
        ItemMeta itemMetaChaet = cheatitem.getItemMeta();
        itemMetaChaet.setDisplayName("§cCheat");
        List<String> lore = Arrays.asList("§8 ", "§aTime: §e15 days", "§8 ");
        itemMetaChaet.setLore(lore);
        cheatitem.setItemMeta(itemMetaChaet);

        InventoryBan.setItem(11, cheatitem);

        ItemStack insultitem = new ItemStack(Material.TNT, 1);
        ItemMeta itemMetaInsul = insultitem.getItemMeta();
        itemMetaInsul.setDisplayName("§cOther");
        List<String> lore2 = Arrays.asList("§8 ", "§aTime: §e5 days", "§8 ");
        itemMetaInsul.setLore(lore2);
        insultitem.setItemMeta(itemMetaInsul);

        InventoryBan.setItem(12, insultitem);

        p.closeInventory();
        p.openInventory(InventoryBan);
    }

    /**
     * Builds the main menu for verifplayer, with kick at 10, ban at 11, the target's head at 15
     * and the freeze toggle at 16. It calls verifplayer.getName() before opening anything, so a
     * null target throws before p's view changes.
     */
    public void Admin(Player p, Player verifplayer) {
        Inventory InventoryShop = Bukkit.createInventory(null, 27, "§4AdminPanel - Menu");
        //Deco
        ItemStack deco2 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
        ItemMeta itemMetaDeco2 = deco2.getItemMeta();
        itemMetaDeco2.setDisplayName(" ");
        deco2.setItemMeta(itemMetaDeco2);

        InventoryShop.setItem(0, deco2);
        InventoryShop.setItem(1, deco2);
        InventoryShop.setItem(2, deco2);
        InventoryShop.setItem(3, deco2);
        InventoryShop.setItem(4, deco2);
        InventoryShop.setItem(5, deco2);
        InventoryShop.setItem(6, deco2);
        InventoryShop.setItem(7, deco2);
        InventoryShop.setItem(8, deco2);
        InventoryShop.setItem(9, deco2);

        InventoryShop.setItem(17, deco2);
        InventoryShop.setItem(18, deco2);
        InventoryShop.setItem(19, deco2);
        InventoryShop.setItem(20, deco2);
        InventoryShop.setItem(21, deco2);
        InventoryShop.setItem(22, deco2);
        InventoryShop.setItem(23, deco2);
        InventoryShop.setItem(24, deco2);
        InventoryShop.setItem(25, deco2);
        InventoryShop.setItem(26, deco2);

        ItemStack itemShop = new ItemStack(Material.ANVIL, 1);
        ItemMeta itemMetaShop = itemShop.getItemMeta();
        itemMetaShop.setDisplayName("§cBan");
        List<String> loreShop = Arrays.asList("§8 ", "§aClick to see all ban type", "§8 ");
        itemMetaShop.setLore(loreShop);
        itemShop.setItemMeta(itemMetaShop);

        InventoryShop.setItem(11, itemShop);

        ItemStack itemShop2 = new ItemStack(Material.BOOK, 1);
        ItemMeta itemMetaShop2 = itemShop2.getItemMeta();
        itemMetaShop2.setDisplayName("§cKick");
        List<String> loreShop2 = Arrays.asList("§8 ", "§aClick to kick player", "§8 ");
        itemMetaShop2.setLore(loreShop2);
        itemShop2.setItemMeta(itemMetaShop2);

        InventoryShop.setItem(10, itemShop2);

        // Only the exact string true enables the button; a missing key gives null, which equals
        // rejects without throwing. When enabled, the eye replaces the border pane at slot 22.
        if ("true".equals(main.getConfig().getString("CanSeeInventoriePlayer"))){
            ItemStack itemShop3 = new ItemStack(Material.EYE_OF_ENDER, 1);
            ItemMeta itemMetaShop3 = itemShop3.getItemMeta();
            itemMetaShop3.setDisplayName("§9Player Inventory");
            List<String> loreShop3 = Arrays.asList("§8 ", "§aClick to see §e" + verifplayer.getName() + " §ainventorie's", "§8 ");
            itemMetaShop3.setLore(loreShop3);
            itemShop3.setItemMeta(itemMetaShop3);

            InventoryShop.setItem(22, itemShop3);
        }

        ItemStack itemShop5 = new ItemStack(Material.END_CRYSTAL, 1);
        ItemMeta itemMetaShop5 = itemShop5.getItemMeta();
        itemMetaShop5.setDisplayName("§9Other");
        List<String> loreShop4 = Arrays.asList("§8 ", "§aClick to show other tricks", "§8 ");
        itemMetaShop5.setLore(loreShop4);
        itemShop5.setItemMeta(itemMetaShop5);

        // Slot 4 lies in the top border, so this overwrites the pane placed there earlier.
        InventoryShop.setItem(4, itemShop5);

        // The damage value comes from the PLAYER skull type's ordinal so that setOwner below can
        // give the head the target's skin.
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        meta.setOwner(verifplayer.getName());
        // Shown as staff name >> target name; in this menu, a click on it teleports p to the
        // target.
        meta.setDisplayName("§a" + p.getName() + "§e§l >> §a" + verifplayer.getName());
        skull.setItemMeta(meta);

        InventoryShop.setItem(15, skull);

        UUID uuidVerifPlayer = verifplayer.getUniqueId();
        // The two branches build the same material and differ only in lore, so the lore shows the
        // freeze state at build time and nothing in the click path depends on it.
        if (playerFreeze.contains(uuidVerifPlayer)){
            ItemStack itemShop4 = new ItemStack(Material.PACKED_ICE, 1);
            ItemMeta itemMetaShop4 = itemShop4.getItemMeta();
            itemMetaShop4.setDisplayName("§aFreeze §e" + verifplayer.getName());
            List<String> loreShop5 = Arrays.asList("§8 ", "§aclick to unfreeze", "§8 ", "§bState: §cFreeze", "§8 ");
            itemMetaShop4.setLore(loreShop5);
            itemShop4.setItemMeta(itemMetaShop4);

            InventoryShop.setItem(16, itemShop4);
        }else {
            ItemStack itemShop4 = new ItemStack(Material.PACKED_ICE, 1);
            ItemMeta itemMetaShop4 = itemShop4.getItemMeta();
            itemMetaShop4.setDisplayName("§aFreeze §e" + verifplayer.getName());
            List<String> loreShop5 = Arrays.asList("§8 ", "§aClique pour le freeze", "§8 ", "§bState: §eUnfreeze", "§8 ");
            itemMetaShop4.setLore(loreShop5);
            itemShop4.setItemMeta(itemMetaShop4);

            InventoryShop.setItem(16, itemShop4);
        }

        p.closeInventory();
        p.openInventory(InventoryShop);
    }

    // Players whose movement is currently cancelled
    public ArrayList<UUID> playerFreeze = new ArrayList<>();

    /**
     * Set once through main(Plugin); every config read here goes through it, so reading
     * FreezeMessage or CanSeeInventoriePlayer before it is set throws a NullPointerException.
     */
    static Plugin main;
    public static void main(Plugin pl){
        main = pl;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e){
        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();

        // Cancels every move event of a frozen player and sends the message each time, so a player
        // who keeps trying to move is messaged repeatedly.
        if (playerFreeze.contains(uuid)){
            e.setCancelled(true);
            p.sendMessage(main.getConfig().getString("FreezeMessage"));
        }
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();
        String msg = e.getMessage();
        // For "/verif Steve", args is [/verif, Steve]; a bare "/verif" has no args[1], and the
        // resulting ArrayIndexOutOfBoundsException is caught below to print the help.
        String[] args = msg.split(" ");

        if (args[0].equalsIgnoreCase("/verif")) {
            // Cancelled first so the server never handles /verif as an ordinary command, whether
            // or not the sender has access.
            e.setCancelled(true);
            try{
                // Resolved before the permission check, so a sender without access who omits the
                // name sees the help text rather than the refusal.
                Player target = Bukkit.getPlayer(args[1]);

                if (p.isOp() || p.hasPermission("verifcommand.perm")) {
                    // Admin fails on an offline target, so none is kept in place of the last one
                    Admin(p, target);
                    // Replaces any earlier target for this staff member; nothing in this class
                    // removes entries, so later clicks act on this target until the next
                    // successful /verif.
                    verifPlayers.put(uuid, target);
                } else {
                    p.sendMessage("§cYou do not have access to this command !");
                }

            }catch (Exception ex){
                p.sendMessage("§8--- --- --- --- --- ---");
                p.sendMessage("§9Version: v0.1.0");
                p.sendMessage("§a/verif <player> §7- Open the verif panel");
                p.sendMessage("§8--- --- --- --- --- ---");
            }
        }
    }

    /**
     * Acts only for staff with a stored target, choosing the menu by the clicked inventory's title
     * and then the action by the clicked item's material. Each matching branch cancels the click,
     * so panel items cannot be taken out; materials not listed for a menu are left uncancelled.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        Player verifPlayer = verifPlayers.get(p.getUniqueId());
        if (verifPlayer == null) {
            return;
        }
        // The target comes from the map, not from the clicked item, so every action hits the
        // player stored by the last /verif.
        UUID uuidVP = verifPlayer.getUniqueId();
        ItemStack clicked = e.getCurrentItem();
        Inventory inventory = e.getClickedInventory();
        if (clicked == null || inventory == null) {
            return;
        }

        if (inventory.getName().equals("§4AdminPanel - Autres")) {
            if (clicked.getType() == Material.ARROW) {
                e.setCancelled(true);
                Admin(p, verifPlayer);
            }
            if (clicked.getType() == Material.STAINED_GLASS_PANE) {
                e.setCancelled(true);
            }
            // In Autres the skull means kill, while under the Menu title it means teleport; only
            // the title check keeps the two apart.
            if (clicked.getType() == Material.SKULL_ITEM) {
                e.setCancelled(true);
                p.closeInventory();
                p.sendMessage("§aVous avez tué §e" + verifPlayer.getName());
                verifPlayer.setHealth(0.0);
            }
            if (clicked.getType() == Material.GOLD_INGOT) {
                e.setCancelled(true);
                p.closeInventory();
                // Reads current op state rather than the label, so each click inverts whatever
                // state the target has now.
                if (verifPlayer.isOp()) {
                    verifPlayer.setOp(false);
                    p.sendMessage("§aVous avez DEOP §e" + verifPlayer.getName());
                }else {
                    p.sendMessage("§aVous avez OP §e" + verifPlayer.getName());
                    verifPlayer.setOp(true);
                }
            }
        }

        if (inventory.getName().equals("§4AdminPanel - Ban")) {
            if (clicked.getType() == Material.ARROW) {
                e.setCancelled(true);
                Admin(p, verifPlayer);
            }
            if (clicked.getType() == Material.GOLDEN_APPLE) {
                e.setCancelled(true);
                p.closeInventory();
                // The ban is issued by making p chat a tempban command, so it takes effect only if
                // such a command exists and p may use it; the broadcast below is sent either way.
                p.chat("/tempban " + verifPlayer.getName() + " 1y §cAmazing Cheat");
                Bukkit.broadcastMessage("§e" + verifPlayer.getName() + "§c ban for §eAmzing Cheat §cfor §e1 year");
            }
            if (clicked.getType() == Material.GOLDEN_CARROT) {
                e.setCancelled(true);
                p.closeInventory();
                p.chat("/tempban " + verifPlayer.getName() + " 15d §cCheat");
                Bukkit.broadcastMessage("§e" + verifPlayer.getName() + "§c ban for §eCheat §cfor §e15 days");
            }
            if (clicked.getType() == Material.TNT) {
                e.setCancelled(true);
                p.closeInventory();
                p.chat("/tempban " + verifPlayer.getName() + " 5d §cOther");
                Bukkit.broadcastMessage("§e" + verifPlayer.getName() + "§c ban for §eOther §cfor §e5 days");
            }
            if (clicked.getType() == Material.STAINED_GLASS_PANE) {
                e.setCancelled(true);
            }
        }

        if (inventory.getName().equals("§4AdminPanel - Menu")) {
            if (clicked.getType() == Material.STAINED_GLASS_PANE) {
                e.setCancelled(true);
            }
            // The eye appears only when CanSeeInventoriePlayer is true, so this branch is
            // reachable only then; unlike the other actions, it does not close the menu before
            // running invsee.
            if (clicked.getType() == Material.EYE_OF_ENDER) {
                e.setCancelled(true);
                p.chat("/invsee " + verifPlayer.getName());
            }
            if (clicked.getType() == Material.BOOK) {
                e.setCancelled(true);
                p.closeInventory();
                // The target is kicked before the broadcast, and its entry stays in verifPlayers
                // afterwards.
                verifPlayer.kickPlayer("§e§lYou are kicked by §c§l" + p.getName());
                Bukkit.broadcastMessage("§e" + verifPlayer.getName() + "§c has been kicked");
            }
            if (clicked.getType() == Material.END_CRYSTAL) {
                e.setCancelled(true);
                Options(p, verifPlayer);
            }
            if (clicked.getType() == Material.SKULL_ITEM) {
                e.setCancelled(true);
                p.closeInventory();
                p.teleport(verifPlayer.getLocation());
            }
            if (clicked.getType() == Material.ANVIL) {
                e.setCancelled(true);
                Ban(p, verifPlayer);
            }
            if (clicked.getType() == Material.PACKED_ICE) {
                e.setCancelled(true);
                p.closeInventory();

                // The toggle reads playerFreeze at click time rather than the item's lore, so a
                // menu opened before the state changed still flips the real state.
                if (playerFreeze.contains(uuidVP)){
                    verifPlayer.sendMessage("§e" + p.getName() + " §aunfroze you");
                    p.sendMessage("§e" + verifPlayer.getName() + " §ahas been unfreeze");
                    // With a UUID argument this is remove(Object), which drops the entry; add runs
                    // only when the UUID is absent, so the list holds each UUID at most once.
                    playerFreeze.remove(uuidVP);
                }else {
                    verifPlayer.sendMessage("§e" + p.getName() + " §afroze");
                    p.sendMessage("§e" + verifPlayer.getName() + " has been freeze");
                    playerFreeze.add(uuidVP);
                }
            }
        }

    }
}
