// Stand-in for Bukkit's server: "NAME /line" is NAME typing, other lines the console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final JavaPlugin plugin;
    private Listener listener;

    public Server(File pluginsFolder) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        Bukkit.server = this;
        plugin.onEnable();
    }

    public Server getPluginManager() { return this; }

    /**
     * Keeps only the last listener, where Bukkit's plugin manager keeps every registered one.
     */
    public void registerEvents(Listener listener, JavaPlugin owner) { this.listener = listener; }

    public void chat(Player player, String line) throws Exception {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                // Invokes every @EventHandler method with this event, ignoring priority and
                // parameter type, unlike Bukkit.
                method.invoke(listener, event);
            }
        }
        if (!event.isCancelled()) {
            dispatchCommand(player, line.substring(1));
        }
    }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        for (String name : plugin.getDescription().getCommands()) {
            if (name.equalsIgnoreCase(words[0])) {
                // Matches names only, not aliases, and skips the permission check Bukkit makes
                // before onCommand.
                if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                    sender.sendMessage("/" + name); // the default usage
                }
                return;
            }
        }
        sender.sendMessage("Unknown command: " + line);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] typed = line.split(" ", 2);
            if (line.matches("\\S+ /.*")) {
                server.chat(new Player(typed[0]), typed[1]);
            } else {
                server.dispatchCommand(new CommandSender("CONSOLE", true), line);
            }
        }
        server.plugin.onDisable();
    }
}
