/*
 * Keeps settings.yml as one static YAML configuration that every caller shares: setup loads it
 * from the plug-in's data folder, get hands it out to read or change, and save writes it back.
 * Before setup runs, get gives null.
 */
package net.veldetia.economy.Config;

import java.io.File;
import java.io.IOException;

import net.veldetia.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    private static File file;
    private static FileConfiguration config;

    //Open the settings file, creating it when missing.
    public static void setup() {
        file = new File(Economy.getInstance().getDataFolder(), "settings.yml");
        config = YamlConfiguration.loadConfiguration(file);
        // Saving right after loading writes the file out, so a missing one exists afterwards.
        save();
    }

    //Get the settings.
    public static FileConfiguration get() {
        return config;
    }

    //Save the settings file.
    public static void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            Economy.getInstance().getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[Economy] &cCould not save: &f" + e));
        }
    }
}
