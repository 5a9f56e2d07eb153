/*
 * Fetches the newest published version for a resource id on a Bukkit async task and hands the
 * trimmed response text to the caller's consumer. A failed request only prints to the console, and
 * the consumer is not called.
 */
package net.veldetia.economy.Version;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    //Hand the latest published version to the consumer, read off the server thread.
    public void getVersion(Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            // The system property replaces the base address, and the id is appended with no
            // separator, so the base must end just where the id belongs.
            String url = System.getProperty("economy.update-url", "https://api.spigotmc.org/legacy/update.php?resource=");
            try (InputStream in = new URL(url + resourceId).openStream()) {
                // This runs on the async worker, so the consumer must not assume it is on the
                // server thread.
                consumer.accept(new String(in.readAllBytes()).trim());
            } catch (IOException e) {
                plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[Economy] &cUpdate check failed: &f" + e));
            }
        });
    }
}
