package cyraro.dailyuse;

import cyraro.dailyuse.commands.CommandPrincipal;
import cyraro.dailyuse.events.Inventario;
import cyraro.dailyuse.events.InventoryKills;
import cyraro.dailyuse.events.InventoryRewards;
import cyraro.dailyuse.events.KillsMobs;
import cyraro.dailyuse.events.WordBlocking;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class: writes the default config.yml and messages.yml into the data folder, makes
 * CommandPrincipal the executor of /dl and registers the kill counters, the chat filter and the
 * three menu pages as listeners.
 */
public class Dailyuse extends JavaPlugin {

	// Chat prefix put before the plugin's messages.
	public String nombre;
	// Version from plugin.yml, shown by /dl version.
	public String version;
	private FileConfiguration messages;

	@Override
	public void onEnable() {
		nombre = ChatColor.translateAlternateColorCodes('&', "&6[&b" + getDescription().getName() + "&6]");
		version = getDescription().getVersion();

		saveDefaultConfig();
		if (!new File(getDataFolder(), "messages.yml").exists()) {
			saveResource("messages.yml", false);
		}
		reloadMessages();

		getCommand("dl").setExecutor(new CommandPrincipal(this));
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new KillsMobs(this), this);
		pm.registerEvents(new WordBlocking(this), this);
		pm.registerEvents(new Inventario(this), this);
		pm.registerEvents(new InventoryKills(this), this);
		pm.registerEvents(new InventoryRewards(this), this);
	}

	public FileConfiguration getMessages() {
		return messages;
	}

	// Reads messages.yml again from the data folder.
	public void reloadMessages() {
		messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
	}
}
