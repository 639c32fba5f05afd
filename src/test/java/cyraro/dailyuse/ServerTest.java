package cyraro.dailyuse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in into the stand-in server, as the console does, with the player Ana joined. */
abstract class ServerTest {

    @TempDir
    File plugins;
    Server server;
    Dailyuse plugin;
    Player ana;
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        server = new Server(plugins);
        plugin = (Dailyuse) server.load();
        ana = server.join("Ana");
    }

    @AfterEach
    void restoreOut() {
        System.setOut(stdout);
    }

    /** What the server printed since the last call. */
    String printed() {
        String text = printed.toString(StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }

    /** What Ana was sent since the last call, colour codes kept. */
    String sent() {
        String text = String.join("\n", ana.received);
        ana.received.clear();
        return text;
    }

    static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    void run(String commandLine) {
        server.dispatchCommand(ana, commandLine);
    }

    /** The title of the inventory Ana has open, without colours, or null. */
    String title() {
        return ana.getOpenInventory() == null ? null : ChatColor.stripColor(ana.getOpenInventory().getTitle());
    }

    FileConfiguration onDisk() {
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
    }

    void edit(String file, String from, String to) throws IOException {
        Path path = new File(plugin.getDataFolder(), file).toPath();
        Files.writeString(path, Files.readString(path).replace(from, to));
    }
}
