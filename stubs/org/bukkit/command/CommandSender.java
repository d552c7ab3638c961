// Stand-in for Bukkit.
package org.bukkit.command;

public class CommandSender {
    private final String name;
    private final boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() { return name; }

    /**
     * Prints "[name] message" to standard output, unlike Bukkit.
     */
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public boolean isOp() { return op; }

    // No permissions plug-in: operators hold all.
    public boolean hasPermission(String permission) { return op; }
}
