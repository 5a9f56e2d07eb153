// Stand-in for the Bukkit API's colour codes.
package org.bukkit;

public final class ChatColor {

    //The given char followed by a colour or format code becomes the section sign and that code.
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(altColorChar + "([0-9A-FK-ORXa-fk-orx])", "\u00a7$1");
    }
}
