// Stand-in for the Minecraft server, its console, plug-in manager and scheduler.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final List<Listener> listeners = new ArrayList<>();
    private final ExecutorService asyncTasks = Executors.newCachedThreadPool();
    private final JavaPlugin plugin;

    //Enable the plug-in, with its data folder in root/plugins/<name>/.
    public Server(File root) throws Exception {
        Bukkit.server = this;
        Map<String, String> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(yml.get("main")).getConstructor().newInstance();
        plugin.init(new File(root, "plugins/" + yml.get("name")), yml.get("version"));
        plugin.onEnable();
    }

    public Server getConsoleSender() {
        return this;
    }

    //Print the line, colour codes left out.
    public void sendMessage(String message) {
        // This stub strips colour codes; a real console shows them as colours.
        System.out.println(message.replaceAll("\u00a7.", ""));
    }

    public String getBukkitVersion() {
        // Fixed in this stub; Bukkit reports the running server's version.
        return "1.20.4-R0.1-SNAPSHOT";
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        asyncTasks.execute(task);
    }

    //A player joins: the join event reaches each registered @EventHandler method that takes it.
    public Player join(UUID id, String name) throws Exception {
        record OnlinePlayer(UUID getUniqueId, String getName) implements Player {
        }
        PlayerJoinEvent event = new PlayerJoinEvent(new OnlinePlayer(id, name));
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        return event.getPlayer();
    }

    //Wait for the async tasks, then disable the plug-in.
    public void stop() throws InterruptedException {
        asyncTasks.shutdown();
        asyncTasks.awaitTermination(1, TimeUnit.MINUTES);
        plugin.onDisable();
    }

    //Each name given joins, then the server stops.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        for (String name : args) {
            server.join(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
        }
        server.stop();
    }
}
