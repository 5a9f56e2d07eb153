/*
 * Keeps currency.yml, the balance store, as one static YAML configuration that every caller
 * shares. It follows the same setup, get and save cycle as the settings, and setup must run before
 * get or save.
 */
package net.veldetia.economy;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CurrencyData {

    private static File file;
    private static FileConfiguration data;

    //Open the balance file, creating it when missing.
    public static void setup() {
        file = new File(Economy.getInstance().getDataFolder(), "currency.yml");
        data = YamlConfiguration.loadConfiguration(file);
        save();
    }

    //Get the balances.
    public static FileConfiguration get() {
        return data;
    }

    //Save the balance file.
    public static void save() {
        try {
            data.save(file);
        } catch (IOException e) {
            // A failed write only prints to the console, so callers are not told and the in-memory
            // values stay unsaved.
            Economy.getInstance().getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[Economy] &cCould not save: &f" + e));
        }
    }
}
