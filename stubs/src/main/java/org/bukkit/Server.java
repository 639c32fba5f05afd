// Stand-in for the Bukkit server API: the server. It loads the plug-in that plugin.yml on the class
// path names, keeps the players who joined, and dispatches their commands, kills, chat and clicks.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File pluginsFolder;
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /**
     * Reads plugin.yml (name, version, main, commands with their usage and aliases), creates the
     * main class with the data folder plugins/<name>/, registers its commands and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load() throws IOException, ReflectiveOperationException {
        Map<String, Object> yml;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("no plugin.yml on the class path");
            }
            yml = new Yaml().load(in);
        }
        PluginDescriptionFile description = new PluginDescriptionFile(yml);
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
        declared.forEach((name, entry) -> {
            Map<String, Object> body = entry == null ? Map.of() : entry;
            Command command = new Command((String) body.getOrDefault("usage", ""));
            commands.put(name.toLowerCase(), command);
            for (Object alias : (List<Object>) body.getOrDefault("aliases", List.of())) {
                commands.put(alias.toString().toLowerCase(), command);
            }
        });
        plugin.onEnable();
        System.out.println("Enabled " + description.getName() + " " + description.getVersion());
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
        System.out.println("Server stopped");
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** The command of that name or alias, or null. */
    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Runs a command line, with or without its slash, through the executor of the command it
     * names; when that returns false, the sender gets the command's usage. A line that no plug-in
     * declares is only printed, as the stand-in has no commands of its own.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        Command command = getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            System.out.println((sender == console ? "console ran /" : "unknown command /") + String.join(" ", words));
            return false;
        }
        if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))
                && !command.getUsage().isEmpty()) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
        return true;
    }

    public Player join(String name) {
        Player player = players.computeIfAbsent(name, Player::new);
        System.out.println(name + " joined");
        return player;
    }

    /** The player of that name who joined, or null. */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    /** An entity of that type dies, killed by the player, or by nothing when killer is null. */
    public EntityDeathEvent kill(Player killer, EntityType type) {
        EntityDeathEvent event = new EntityDeathEvent(new LivingEntity(type, killer));
        pluginManager.callEvent(event);
        System.out.println(type + " died" + (killer == null ? "" : ", killed by " + killer.getName()));
        return event;
    }

    public AsyncPlayerChatEvent chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        System.out.println(event.isCancelled() ? "chat of " + player.getName() + " cancelled"
                : "<" + player.getName() + "> " + event.getMessage());
        return event;
    }

    /** The player clicks a slot of the inventory it has open. */
    public InventoryClickEvent click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            throw new IllegalStateException(player.getName() + " has no inventory open");
        }
        InventoryClickEvent event = new InventoryClickEvent(view, player, slot);
        pluginManager.callEvent(event);
        System.out.println("click on slot " + slot + (event.isCancelled() ? " cancelled" : " allowed"));
        return event;
    }
}
