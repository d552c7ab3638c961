/*
 * A Bukkit plugin that loads Messages.yml and Commands.yml from its data folder when enabled and
 * listens for typed player commands. When a command line equals a top-level key, the plugin sends
 * the listed lines as chat or dispatches the listed commands as that player. The two
 * File/FileConfiguration pairs are the shared state: onEnable fills them, the listener reads them
 * on every command, and the reload subcommand replaces them through reloadMessages and
 * reloadCommands.
 */
package com.qualelor.CustomCMD;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The instance registers itself as the event listener in onEnable, so the same fields serve both
 * the command executor and the event handler.
 */
public class Main extends JavaPlugin implements Listener {

    public final Logger logger = Logger.getLogger("Minecraft");

    File MessagesFile = null;
    FileConfiguration Messages = null;
    File CommandsFile = null;
    FileConfiguration Commands = null;

    @Override
    public void onEnable() {
        super.onEnable();
        PluginDescriptionFile pdffile = getDescription();

        logger.info(pdffile.getName() + " version " + pdffile.getVersion() + " has been enabled!");
        this.getServer().getPluginManager().registerEvents(this, this);


        //Define the Messages.yml config file
        MessagesFile = new File(this.getDataFolder(), "Messages.yml");
        // loadConfiguration returns an empty configuration when the file does not exist yet, so a
        // first start gives no replies until the file is filled in.
        Messages = YamlConfiguration.loadConfiguration(MessagesFile);

        //Define the Commands.yml config file
        CommandsFile = new File(this.getDataFolder(), "Commands.yml");
        Commands = YamlConfiguration.loadConfiguration(CommandsFile);

        //Copy defaults of message to both files
        Messages.options().copyDefaults(true);
        Commands.options().copyDefaults(true);
        try {
            // Saving right after loading creates any missing file in the data folder, so admins
            // have a file to edit.
            Messages.save(MessagesFile);
            Commands.save(CommandsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDisable() {
        PluginDescriptionFile pdffile = getDescription();
        logger.info(pdffile.getName() + " version " + pdffile.getVersion() + " has been disabled!");
        super.onDisable();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("CustomCMD")) {
            // A bare command prints the credit line, and only the single argument "reload" does
            // anything else.
            if(args.length == 0) {
                sender.sendMessage("§3[CustomCMD] §fPlugin was coded by §aplugindev§f.");
            }
            else if(args[0].equalsIgnoreCase("reload")) {
                if (args.length == 1) {
                    // Either the permission node or operator status is enough to reload.
                    if(sender.hasPermission("CustomCMD.reload") || sender.isOp()) {
                        reloadMessages();
                        reloadCommands();
                        try {
                            // The freshly reloaded objects are saved straight back, so any
                            // defaults copied from the jar are written to disk.
                            Messages.save(MessagesFile);
                            Commands.save(CommandsFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        sender.sendMessage("§3[CustomCMD] §aSuccessfully reloaded the configuration.");
                    }
                    else{
                        sender.sendMessage("§3[CustomCMD] §cYou do not have permission to do that.");
                    }
                }
                else{
                    sender.sendMessage("§3[CustomCMD] §cIncorrect number of arguments.");
                }
            }
            else {
                sender.sendMessage("§3[CustomCMD] §cCommand not found.");
            }
        }
        // It always returns true, even for other command names, so Bukkit never prints a usage
        // message.
        return true;
    }

    //Upon Player Commands
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();

        //REPLY MESSAGES
        for (String key : Messages.getKeys(false)) {

            // getMessage is the whole line with its slash and arguments, so a key "/discord"
            // matches "/Discord" but not "/discord now". getKeys(false) checks top-level keys
            // only.
            if (event.getMessage().equalsIgnoreCase(key)) {
                // Cancelling keeps the server from handling the original command. Both loops still
                // run, so a key present in both files replies and also dispatches.
                event.setCancelled(true);

                for (String message : Messages.getStringList(key)) {
                    player.sendMessage(formatVariables(message, player));
                }
            }
        }


        //COMMAND DISPATCHES
        for (String key : Commands.getKeys(false)) {

            if (event.getMessage().equalsIgnoreCase(key)) {
                event.setCancelled(true);

                for (String command : Commands.getStringList(key)) {
                    // Commands run with the player as sender, so the player's own permissions
                    // decide whether each one succeeds.
                    Bukkit.dispatchCommand(player, command);
                }
            }
        }

    }

    //Used to format the variables and colors in the message
    public String formatVariables(String message, Player player) {
        // Colors are translated before placeholders are filled in, so "&aHi %name" for Steve
        // becomes green "Hi Steve", and '&' inside a player's name is left as typed.
        return ChatColor.translateAlternateColorCodes('&', message).replace("%name", player.getName()).replace("%displayname", player.getDisplayName());
    }

    //Reload Functions
    public void reloadMessages() {
        // The File is built lazily only if onEnable has not set it. A missing data folder is
        // treated as an illegal state.
        if (this.MessagesFile == null) {
            File dataFolder = this.getDataFolder();
            if (dataFolder == null) {
                throw new IllegalStateException();
            }

            this.MessagesFile = new File(dataFolder, "Messages.yml");
        }

        // The field is replaced with a new object, so the listener sees the new keys from the next
        // command on.
        this.Messages = YamlConfiguration.loadConfiguration(this.MessagesFile);
        // Defaults are set only when the jar bundles Messages.yml, and they are read from it.
        InputStream defConfigStream = getResource("Messages.yml");
        if (defConfigStream != null) {
            this.Messages.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream, StandardCharsets.UTF_8)));
        }
    }

    /**
     * Mirrors reloadMessages for Commands.yml, with the same lazy file setup and jar defaults.
     */
    public void reloadCommands() {
        if (this.CommandsFile == null) {
            File dataFolder = this.getDataFolder();
            if (dataFolder == null) {
                throw new IllegalStateException();
            }
            this.CommandsFile = new File(dataFolder, "Commands.yml");
        }
        this.Commands = YamlConfiguration.loadConfiguration(this.CommandsFile);
        InputStream defConfigStream = getResource("Commands.yml");
        if (defConfigStream != null) {
            this.Commands.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream, StandardCharsets.UTF_8)));
        }
    }
}
