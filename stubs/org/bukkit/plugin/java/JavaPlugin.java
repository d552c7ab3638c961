// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;

    /**
     * Public here and called by Server's constructor; in Bukkit the plugin loader initializes
     * plugins itself.
     */
    public void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public void onEnable() { }

    public void onDisable() { }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }

    public PluginDescriptionFile getDescription() { return description; }

    public Server getServer() { return server; }

    public File getDataFolder() { return dataFolder; }

    public InputStream getResource(String name) { return getClass().getResourceAsStream("/" + name); }
}
