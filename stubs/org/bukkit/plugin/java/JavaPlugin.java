// Stand-in for the Bukkit API's plug-in base class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private File dataFolder;
    private Description description;
    private FileConfiguration config;

    //Called by the stand-in server before onEnable.
    public final void init(File dataFolder, String version) {
        this.dataFolder = dataFolder;
        this.description = new Description(version);
        // This reads only the data folder's config.yml, without the defaults that Bukkit takes
        // from the jar's bundled config.yml.
        this.config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Description getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            // Bukkit logs a failed save instead of throwing.
            throw new UncheckedIOException(e);
        }
    }

    public record Description(String getVersion) {
    }
}
