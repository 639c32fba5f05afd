/*
 * Screens chat messages against a configured list of words, replacing each match with asterisks
 * and warning the sender with a message and a sound. Each match adds a strike to a per-player
 * counter stored under the player's name and UUID. When the count read before a match equals the
 * configured limit, the message is cancelled, the counter resets to 0 and the configured console
 * commands run on the server's main thread.
 */
package cyraro.dailyuse.events;

import cyraro.dailyuse.Dailyuse;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class WordBlocking implements Listener {

    public Dailyuse plugin;

    public WordBlocking(Dailyuse plugin) {
        this.plugin = plugin;
    }

    /**
     * The chat event can arrive off the main thread. synchronized lets only one call at a time use
     * this listener, so strike updates from two messages don't interleave.
     */
    @EventHandler
    public synchronized void blockWords(AsyncPlayerChatEvent e) {

        Player player = e.getPlayer();
        String message = e.getMessage();

        FileConfiguration config = this.plugin.getConfig();
        FileConfiguration messages = this.plugin.getMessages();

        // Matching lowercases both the message and the list entries.
        List<String> blockedw = config.getStringList("Blocked-words.list");

        // Every matching entry adds a strike, so a message containing two listed words counts
        // twice.
        for (String text : blockedw) {
            if (message.toLowerCase().contains(text.toLowerCase())) {
                // The mask has one asterisk per character of the entry, so "bad" becomes "***".
                String mask = "";
                for (int c = 0; c < text.length(); ++c) {
                    mask += "*";
                }
                // This tests whether the strike section exists for anyone, not for this player. A
                // new player in this branch reads 0 and gets 1.
                if (config.contains("Blocked-words.strikes-all.name")) {
                    int cs = config.getInt("Blocked-words.strikes-all.name." + player.getName() + "." + player.getUniqueId() + ".strike");
                    int required = config.getInt("Blocked-words.strikes-all.required-mute");
                    config.set("Blocked-words.strikes-all.name." + player.getName() + "." + player.getUniqueId() + ".strike", cs + 1);
                    // Replacement lowercases the entire message, so whatever is sent ends up in
                    // lower case.
                    message = message.toLowerCase().replace(text.toLowerCase(), mask);
                    player.sendMessage(this.plugin.nombre + ChatColor.translateAlternateColorCodes('&', "&c " + messages.getString("blocked-word-message")));
                    player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 10.0f, 0.1f);
                    this.plugin.saveConfig();
                    // cs is the count before this match. With required-mute 3, the stored counts
                    // go 1, 2, 3, and the fourth match triggers this block.
                    if (cs == required) {
                        e.setCancelled(true);
                        config.set("Blocked-words.strikes-all.name." + player.getName() + "." + player.getUniqueId() + ".strike", 0);
                        this.plugin.saveConfig();
                        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
                        List<String> commands = config.getStringList("Blocked-words.strikes-all.commands-mute");
                        for (String comando : commands) {
                            // Entries starting with "msg %player%" are shown to the player, with
                            // colour codes translated, as well as run as a command.
                            if (comando.startsWith("msg %player%")) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', comando.replace("%player%", player.getName())));
                                // runTask runs the dispatch on the main thread on a later tick,
                                // since commands are dispatched from the main thread.
                                Bukkit.getScheduler().runTask(this.plugin, () -> Bukkit.dispatchCommand(console, comando.replace("%player%", player.getName())));
                                continue;
                            }
                            Bukkit.getScheduler().runTask(this.plugin, () -> Bukkit.dispatchCommand(console, comando.replace("%player%", player.getName())));
                        }
                    }
                }
                else {
                    // This branch sets the counter to 1 without comparing it against the limit.
                    config.set("Blocked-words.strikes-all.name." + player.getName() + "." + player.getUniqueId() + ".strike", 1);
                    message = message.toLowerCase().replace(text.toLowerCase(), mask);
                    player.sendMessage(this.plugin.nombre + ChatColor.translateAlternateColorCodes('&', "&c " + messages.getString("blocked-word-message")));
                    player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 10.0f, 0.1f);
                    this.plugin.saveConfig();
                }
            }
        }

        // This replaces the text other players see. A cancelled event is not broadcast at all.
        e.setMessage(message);
    }

}
