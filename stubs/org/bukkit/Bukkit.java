// Stand-in for Bukkit.
package org.bukkit;

import org.bukkit.command.CommandSender;

public class Bukkit {
    static Server server;

    /**
     * Returns nothing here; Bukkit's returns whether a command ran.
     */
    public static void dispatchCommand(CommandSender sender, String line) {
        server.dispatchCommand(sender, line);
    }
}
