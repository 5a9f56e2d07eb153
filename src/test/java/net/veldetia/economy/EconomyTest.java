/*
 * Drives the plug-in end to end through the server from the stubs. Most tests enable it in a
 * temporary folder, join players or change balances, and stop it. They then check the YAML files
 * and the console text captured from System.out. Update checks go either to a local HTTP server or
 * to a port that refuses them, so no test here reaches the network.
 */
package net.veldetia.economy;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class EconomyTest {

    @TempDir
    File dir;
    final ByteArrayOutputStream console = new ByteArrayOutputStream();
    final UUID id = UUID.randomUUID();

    @BeforeEach
    void setUp() {
        // Server.sendMessage prints to System.out, so this captures each console line. The buffer
        // is never cleared, so run returns all output of the test so far.
        System.setOut(new PrintStream(console, true));
        // With no listener on this local port, each update check fails locally with a console
        // message.
        System.setProperty("economy.update-url", "http://127.0.0.1:1/");
    }

    Path file(String name) {
        return dir.toPath().resolve("plugins/Economy/" + name);
    }

    String run() throws Exception {
        // stop waits for the async update check before disabling, so its output is already in the
        // buffer when it is read.
        new Server(dir).stop();
        return console.toString();
    }

    @Test
    void enable() throws Exception {
        assertTrue(run().contains("[Economy] Enabled version"));
        assertEquals("notify-update: true\n{}\n", Files.readString(file("settings.yml")) + Files.readString(file("currency.yml")));
    }

    @Test
    void join() throws Exception {
        Server server = new Server(dir);
        server.join(id, "Alice");
        assertEquals(id + ":\n  emerald: 0.0\n  diamond: 0.0\n  name: Alice\n", Files.readString(file("currency.yml")));
        Currency.addEconomy(() -> id, 5.0);
        server.join(id, "Alicia");
        assertEquals(id + ":\n  emerald: 5.0\n  diamond: 0.0\n  name: Alicia\n", Files.readString(file("currency.yml")));
    }

    @Test
    void balances() throws Exception {
        Server server = new Server(dir);
        Player player = server.join(id, "Bob");
        OfflinePlayer offline = () -> id;
        Currency.setEconomy(player, 10.0);
        Currency.addEconomy(player, 5.0);
        Currency.addEconomy(offline, 1.0);
        Currency.removeEconomy(player, 4.0);
        // Both objects share one id, so the balance goes 10, 15, 16, 12, then -8: removing more
        // than the balance drops below zero. Points go 3, 5, 6, 5.5, then 5.25.
        Currency.removeEconomy(offline, 20.0);
        Currency.setPoints(offline, 3.0);
        Currency.addPoints(player, 2.0);
        Currency.addPoints(offline, 1.0);
        Currency.removePoints(player, 0.5);
        Currency.removePoints(offline, 0.25);
        server.stop();
        // A fresh server reloads currency.yml, so the assertion shows the values reached the file.
        new Server(dir);
        assertEquals("-8.0 -8.0 5.25 5.25", Currency.getEconomy(player) + " " + Currency.getEconomy(offline) + " " + Currency.getPoints(player) + " " + Currency.getPoints(offline));
        Currency.setEconomy(offline, null);
        Currency.setPoints(player, null);
        // Setting null removes the entry, and a removed entry or an unknown id reads as 0.0.
        assertEquals(0.0, Currency.getEconomy(player) + Currency.getPoints(offline) + Currency.getEconomy(UUID::randomUUID));
    }

    @Test
    void format() {
        assertEquals("1,235 999.50 1,000.00 12.3", String.join(" ", Currency.getFormat(1234.56), Currency.getFormat(999.5), Currency.getFormat(1000.0), Currency.setFormat(12.345, "0.0")));
        assertThrows(IllegalArgumentException.class, () -> Currency.setFormat(1.0, "#.#.#"));
    }

    @Test
    void disable() throws Exception {
        assertTrue(run().contains("[Economy] Disabled version"));
    }

    @Test
    void updateNotice() throws Exception {
        // One-element arrays let the handler lambda see and change values, since captured locals
        // must be effectively final.
        String[] latest = {"1.1"};
        int[] requests = {0};
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/106310", exchange -> {
            requests[0]++;
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(latest[0].getBytes());
            exchange.close();
        });
        http.start();
        System.setProperty("economy.update-url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        assertTrue(run().contains("New update: 1.1.\n[Economy] Current version: 1.0.\n"));
        latest[0] = "1.0";
        assertTrue(run().contains("You are using the latest version"));
        Files.writeString(file("settings.yml"), "notify-update: false");
        run();
        http.stop(0);
        // The run with notify-update false makes no request, so the count is two.
        assertEquals(2, requests[0]);
        Files.delete(file("settings.yml"));
        // Deleting settings.yml brings back the default notify-update true, and the stopped HTTP
        // server refuses the connection.
        assertTrue(run().contains("Update check failed: java.net.ConnectException"));
    }
}
