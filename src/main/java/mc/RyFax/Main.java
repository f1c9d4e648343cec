/*
 * On enable, copies the bundled config.yml if none exists yet, passes the plugin to
 * AdminPanel.main, then registers an AdminPanel listener.
 */
package mc.RyFax;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import mc.RyFax.Contents.AdminPanel;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        AdminPanel.main(this);
        Bukkit.getPluginManager().registerEvents(new AdminPanel(), this);
    }
}
