// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    /**
     * Never an operator, unlike Bukkit players.
     */
    public Player(String name) { super(name, false); }

    public String getDisplayName() { return getName(); }
}
