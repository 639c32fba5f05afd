/*
 * Handles the plugin's main command for players. It refuses senders that aren't players, then
 * dispatches on the first argument: version prints the plugin version, kills prints a per-player
 * kill summary read from the config, reload reloads the config and messages files, and inventory
 * builds an Inventario for the player. Any other argument, or none, prints a fixed help list. Kill
 * counts are read from config paths of the form Players.<uuid>.<key>, and refusals use the
 * no-permission entry of the messages file.
 */
package cyraro.dailyuse.commands;

import cyraro.dailyuse.Dailyuse;
import cyraro.dailyuse.events.Inventario;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds only the plugin reference, so each invocation asks the plugin for its current config and
 * messages rather than keeping its own copies.
 */
public class CommandPrincipal implements CommandExecutor {
	
	/**
	 * Supplies the nombre chat prefix, the version string, both configuration files and the two
	 * reload methods used below.
	 */
	private Dailyuse dailyu;

	public CommandPrincipal(Dailyuse plugin) {
		this.dailyu = plugin;
	}

	/**
	 * Every player path returns true, so the server never appends the command's usage text; only
	 * the non-player path returns false, which lets Bukkit show that usage.
	 */
	@Override
	public boolean onCommand(final CommandSender sender, final Command comando, final String label,
			final String[] args) {

		// Non-player senders are refused because every branch below needs a Player for the UUID
		// lookups, the permission checks and the replies.
		if (!(sender instanceof Player)) {

			Bukkit.getConsoleSender()
					.sendMessage(dailyu.nombre + ChatColor.RED + " No puedes ejecutar comandos desde la consola");
			return false;
		}

		final Player player = (Player) sender;
		// Both files are fetched once per invocation, before any subcommand is chosen.
		final FileConfiguration config = dailyu.getConfig();
		final FileConfiguration messages = dailyu.getMessages();
		
		
		
		if (args.length > 0) {
			// Only args[0] is examined and it is matched case-insensitively, so "VERSION" and
			// "version" behave the same and any further arguments are ignored.
			if (args[0].equalsIgnoreCase("version")) {
				
				player.sendMessage(dailyu.nombre + ChatColor.translateAlternateColorCodes('&', " &7The plugin version is &e"+dailyu.version));
				return true;
				
			}else if (args[0].equalsIgnoreCase("kills")) {
				
				// Each protected subcommand admits holders of its permission node or operators;
				// everyone else gets the no-permission text from the messages file after the
				// nombre prefix.
				if (player.hasPermission("dailyuse.kills") || player.isOp()) {
					
					// The report is seven blocks printed in a fixed order. This zombie block
					// prints the header and a blank line in all three of its branches, and the
					// players block at the end prints the closing footer, so reordering or
					// removing either block breaks the frame.
					if (config.contains("Players."+player.getUniqueId()+".zombiekills")) {
						
						// getInt returns 0 when the stored value is not a number, so such an entry
						// prints like a zero count.
						int cz = config.getInt("Players."+player.getUniqueId()+".zombiekills");

						// The threshold of 10 picks the colours: 9 kills give a gray label with a
						// yellow number, 10 or more a white label with a green number, and a
						// missing key a dark red label with a red 0. Each mob block below follows
						// the same rule.
						if (cz >= 10) {
							
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1&l-------------&4&l[&cYour Kills&4&l]&1&l--------------"));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a"));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &f&lZombies Killed:  &a&l"+cz));
							
						}else{
							
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1&l-------------&4&l[&cYour Kills&4&l]&1&l--------------"));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a"));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &7&lZombies Killed:  &e&l"+cz));
							
						}
						
					}else{
						
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1&l-------------&4&l[&cYour Kills&4&l]&1&l--------------"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a"));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &4&lZombies Killed: &c&l0"));
						
					}
					
					 // The skeleton count is read from the skeletonskills key, and each block's
					 // key must match the stored path exactly or that block falls through to the 0
					 // line.
					 if (config.contains("Players."+player.getUniqueId()+".skeletonskills")) {
							
							int cs = config.getInt("Players."+player.getUniqueId()+".skeletonskills");

							if (cs >= 10) {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &f&lSkeletons Killed:  &a&l"+cs));
								
							}else{
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &7&lSkeletons Killed:  &e&l"+cs));
								
							}
							
						}else{
							
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &4&lSkeletons Killed: &c&l0"));
							
						}
					 
					 if (config.contains("Players."+player.getUniqueId()+".creeperskills")) {
							
							int cc = config.getInt("Players."+player.getUniqueId()+".creeperskills");

							if (cc >= 10) {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &f&lCreepers Killed:  &a&l"+cc));
								
							}else{
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &7&lCreepers Killed:  &e&l"+cc));
								
							}
							
						}else{
							
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &4&lCreepers Killed: &c&l0"));
							
						}
					 
					 if (config.contains("Players."+player.getUniqueId()+".spiderkills")) {
							
							// This cs is declared inside its own if-block, so it does not clash
							// with the skeleton variable of the same name.
							int cs = config.getInt("Players."+player.getUniqueId()+".spiderkills");

							if (cs >= 10) {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &f&lSpiders Killed:  &a&l"+cs));
								
							}else{
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &7&lSpiders Killed:  &e&l"+cs));
								
							}
							
						}else{
							
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &4&lSpiders Killed: &c&l0"));
							
						}
					 
					 if (config.contains("Players."+player.getUniqueId()+".cavespiderkills")) {
							
							int ccs = config.getInt("Players."+player.getUniqueId()+".cavespiderkills");

							if (ccs >= 10) {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &f&lCave Spiders Killed:  &a&l"+ccs));
								
							}else{
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &7&lCave Spiders Killed:  &e&l"+ccs));
								
							}
							
						}else{
							
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &4&lCave Spiders Killed: &c&l0"));
							
						}
					 
					 if (config.contains("Players."+player.getUniqueId()+".endermanskills")) {
							
							int ce = config.getInt("Players."+player.getUniqueId()+".endermanskills");

							if (ce >= 10) {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &f&lEndermans Killed:  &a&l"+ce));
								
							}else{
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &7&lEndermans Killed:  &e&l"+ce));
								
							}
							
						}else{
							
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &4&lEndermans Killed: &c&l0"));
							
						}
					 
					 // The player-kill block closes the report: each of its three branches sends a
					 // blank line and then the footer bar.
					 if (config.contains("Players."+player.getUniqueId()+".playerkills")) {
							
							int cp = config.getInt("Players."+player.getUniqueId()+".playerkills");

							if (cp >= 10) {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &f&lPlayers Killed:  &a&l"+cp));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1&l-------------&4&l[&cYour Killsd&4&l]&1&l--------------"));
								
							}else{
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &7&lPlayers Killed:  &e&l"+cp));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a"));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1&l-------------&4&l[&cYour Kills&4&l]&1&l--------------"));
								
							}
							
						}else{
							
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', " &4&lPlayers Killeds: &c&l0"));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a"));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1&l+------------&4&l[&cYour Kills&4&l]&1&l-------------+"));
							
						}
					
				}else{
					
					player.sendMessage(dailyu.nombre+ChatColor.translateAlternateColorCodes('&', "&c "+messages.getString("no-permission")));
					
				}
				
				
			}else if (args[0].equalsIgnoreCase("reload")) {
				
				if (player.hasPermission("dailyuse.reload") || player.isOp()) {
					
					// The config is reloaded before the messages file; the confirmation then uses
					// the reload-message entry.
					dailyu.reloadConfig();
					dailyu.reloadMessages();
					player.sendMessage(dailyu.nombre+ChatColor.translateAlternateColorCodes('&', "&a "+messages.getString("reload-message")));
					
				}else{
					
					player.sendMessage(dailyu.nombre+ChatColor.translateAlternateColorCodes('&', "&c "+messages.getString("no-permission")));
					
				}
				
				
			}else if(args[0].equalsIgnoreCase("inventory")) {
				
				if (player.hasPermission("dailyuse.inventory") || player.isOp()) {
					
					// A new Inventario is created on every invocation and given the plugin;
					// crearInventario receives the requesting player.
					Inventario inv = new Inventario(dailyu);
					inv.crearInventario(player);
					
				}else{
					
					player.sendMessage(dailyu.nombre+ChatColor.translateAlternateColorCodes('&', "&c "+messages.getString("no-permission")));
					
				}
				
			}else{
				
				// Unknown subcommand: show the help
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1+-----------------&6&l[&b&lDailyuse&6&l]&1--------------------+"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/dl version &7to see the plugin version"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/spawn &7to go to server spawn"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/setspawn &7to set the spawn"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/discord &7to see the server discord"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/dl reload &7to load the config"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/dl kills &7to you have killeds"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1+-----------------&6&l[&b&lDailyuse&6&l]&1--------------------+"));
				
			}
			// Every branch for one or more arguments ends here, including denied permissions and
			// unknown subcommands, so the sender never sees the server's usage text.
			return true;
			
		}
		// With no arguments the same eight help lines are sent as in the unknown-subcommand
		// branch; the two copies are separate, so any change to the help text must be made in
		// both.
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1+-----------------&6&l[&b&lDailyuse&6&l]&1--------------------+"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/dl version &7to see the plugin version"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/spawn &7to go to server spawn"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/setspawn &7to set the spawn"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/discord &7to see the server discord"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/dl reload &7to load the config"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/dl kills &7to you have killeds"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1+-----------------&6&l[&b&lDailyuse&6&l]&1--------------------+"));

		
		// Reached only when args is empty, after the help has been sent.
		return true;
	}

}
