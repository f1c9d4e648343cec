/*
 * Tests the AdminPanel staff menu from end to end: /verif NAME opens a chest menu about NAME, and
 * clicks on its slots either open a sub-menu (Ban, Autres) or act on NAME. Before every test,
 * start loads the plugin into a fresh temporary plugins folder, joins an op named admin and a
 * non-op named target, and leaves admin with target's menu open. click, slot and title all work on
 * admin's open window, so each check reads whatever the last click or command left there. Results
 * are read from static server state: the messages each player received, the online players,
 * Bukkit.commands and the plugin manager's errors.
 */
package mc.RyFax.Contents;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test loads the plugin as the stand-in server does and drives it with the events a server fires.
class AdminPanelTest {
    @TempDir
    File plugins;
    Player admin;
    Player target;

    @BeforeEach
    void start() throws Exception {
        // load clears the online players, the recorded commands and the registered listeners, so
        // nothing from an earlier test or load carries over.
        StandInServer.load(getClass().getClassLoader(), plugins);
        admin = StandInServer.join("admin");
        admin.setOp(true);
        target = StandInServer.join("target");
        admin.chat("/verif target");
    }

    /**
     * The event uses admin's open window; when none is open, this InventoryClickEvent falls back
     * to admin's own inventory, and raw slots past the window's size also land there.
     */
    InventoryClickEvent click(int slot) {
        InventoryClickEvent event = new InventoryClickEvent(admin, admin.getOpenInventory(), slot);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    ItemStack slot(int slot) {
        return admin.getOpenInventory().getItem(slot);
    }

    String title() {
        return admin.getOpenInventory().getName();
    }

    @Test
    void verifOpensMenuForStaffOnly() {
        assertEquals("§4AdminPanel - Menu", title());
        assertEquals(Material.BOOK, slot(10).getType());
        assertEquals(Material.ANVIL, slot(11).getType());
        assertEquals(Material.END_CRYSTAL, slot(4).getType());
        assertEquals("target", ((SkullMeta) slot(15).getItemMeta()).getOwner());
        assertEquals(Material.PACKED_ICE, slot(16).getType());
        assertEquals(Material.EYE_OF_ENDER, slot(22).getType());
        // An empty list shows that the /verif line was cancelled rather than passed on as a server
        // command.
        assertTrue(Bukkit.commands.isEmpty());

        admin.chat("/verif");
        assertTrue(admin.messages.contains("§9Version: v0.1.0"));

        target.chat("/verif admin");
        assertEquals("§cYou do not have access to this command !", target.messages.get(0));
        assertNull(target.getOpenInventory());
    }

    @Test
    void glassPaneClickIsCancelledAndDoesNothing() throws Exception {
        assertTrue(click(0).isCancelled());
        assertEquals("§4AdminPanel - Menu", title());

        // Reloading registers a new listener on a new plugin manager; with the window closed, slot
        // 0 is admin's own inventory, and errors collects any exception the handler throws.
        StandInServer.load(getClass().getClassLoader(), plugins);
        admin.closeInventory();
        click(0);
        assertTrue(Bukkit.getPluginManager().errors.isEmpty());
    }

    @Test
    void kick() {
        Player admin2 = StandInServer.join("admin2");
        admin2.setOp(true);
        StandInServer.join("target2");
        admin2.chat("/verif target2");
        admin.getInventory().setItem(0, new ItemStack(Material.BOOK, 1));
        // Slot 27 is meant to land on the book in admin's own slot 0, so target staying online
        // shows that a book outside the menu does not kick.
        click(27);
        assertNotNull(Bukkit.getPlayer("target"));

        // admin2 opened target2's menu last, so target being kicked shows that each staff member's
        // target is kept apart.
        click(10);
        assertNotNull(Bukkit.getPlayer("target2"));
        assertNull(Bukkit.getPlayer("target"));
        assertEquals("§e§lYou are kicked by §c§ladmin", target.messages.get(0));
        assertTrue(admin.messages.contains("§etarget§c has been kicked"));
    }

    @Test
    void banHandsOnTempban() {
        String[] lines = {"/tempban target 1y §cAmazing Cheat", "/tempban target 15d §cCheat", "/tempban target 5d §cOther"};
        for (int i = 0; i < 3; i++) {
            admin.chat("/verif target");
            click(11);
            assertEquals("§4AdminPanel - Ban", title());
            click(10 + i);
            // Index i only lines up because the /verif lines add nothing to Bukkit.commands.
            assertEquals("admin issued server command: " + lines[i], Bukkit.commands.get(i));
        }
        assertTrue(admin.messages.contains("§etarget§c ban for §eCheat §cfor §e15 days"));

        admin.chat("/verif target");
        click(11);
        click(26);
        assertEquals("§4AdminPanel - Menu", title());
    }

    @Test
    void playerInventoryFollowsConfig() throws Exception {
        click(22);
        assertEquals("admin issued server command: /invsee target", Bukkit.commands.get(0));

        // start loads the plugin again without replacing this file, since saveDefaultConfig leaves
        // an existing config.yml alone.
        Files.write(new File(plugins, "AdminPanel/config.yml").toPath(), "CanSeeInventoriePlayer: false\n".getBytes());
        start();
        assertNotEquals(Material.EYE_OF_ENDER, slot(22).getType());
    }

    @Test
    void otherKillsAndTogglesOp() {
        click(4);
        assertEquals("§4AdminPanel - Autres", title());
        assertEquals("§aOp §etarget", slot(11).getItemMeta().getDisplayName());
        click(11);
        assertTrue(target.isOp());

        // The sub-menu is opened again so its label reflects target's new op state.
        admin.chat("/verif target");
        click(4);
        assertEquals("§aDeOp §etarget", slot(11).getItemMeta().getDisplayName());
        click(11);
        assertFalse(target.isOp());

        admin.chat("/verif target");
        click(4);
        click(26);
        assertEquals("§4AdminPanel - Menu", title());
        click(4);
        click(10);
        assertEquals(0.0, target.getHealth());
    }

    @Test
    void headTeleportsToTarget() {
        target.teleport(new Location(5, 70, 5));
        click(15);
        // assertSame holds because Player.teleport here stores the very Location object it is
        // given.
        assertSame(target.getLocation(), admin.getLocation());
    }

    @Test
    void freezeCancelsMovesUntilClickedAgain() {
        click(16);
        PlayerMoveEvent move = new PlayerMoveEvent(target);
        Bukkit.getPluginManager().callEvent(move);
        assertTrue(move.isCancelled());
        assertTrue(target.messages.contains("§cYou are frozen, do not move !"));

        // Reopening rebuilds the menu, whose freeze item lore now shows the frozen state; the
        // second click on slot 16 lifts the freeze.
        admin.chat("/verif target");
        assertTrue(slot(16).getItemMeta().getLore().contains("§bState: §cFreeze"));
        click(16);
        move = new PlayerMoveEvent(target);
        Bukkit.getPluginManager().callEvent(move);
        assertFalse(move.isCancelled());
    }
}
