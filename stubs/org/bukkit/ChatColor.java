// Stand-in for Bukkit.
package org.bukkit;

public class ChatColor {
    public static String translateAlternateColorCodes(char alt, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == alt && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) >= 0) {
                // Bukkit also lowercases the code letter after the marker; this leaves it as
                // typed, so "&A" gives "§A".
                chars[i] = '§';
            }
        }
        return new String(chars);
    }
}
