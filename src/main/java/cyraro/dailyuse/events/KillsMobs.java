/*
 * Counts, per player, how many of several mob types and how many players each player has killed,
 * storing the totals in the plugin's configuration. Every handler receives every EntityDeathEvent
 * and acts only when the dead entity is its one type and a player gets credit for the kill. The
 * counter is stored under "Players.<uuid>.<key>", with the killer's name beside it. The
 * configuration is saved after every counted kill. Only the player-kill handler also messages the
 * killer.
 */
package cyraro.dailyuse.events;

import cyraro.dailyuse.Dailyuse;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class KillsMobs implements Listener {


    /**
     * The handlers all read and write the configuration returned by this plugin's getConfig, so
     * every counter lives in one object and each saveConfig writes all of them.
     */
    public Dailyuse plugin;

    public KillsMobs(Dailyuse plugin) {
        this.plugin = plugin;
    }

    // DETECT ZOMBIES
    @EventHandler
    public void killZombies(EntityDeathEvent event) {

        FileConfiguration config = this.plugin.getConfig();

        // getKiller gives null when no player gets credit for the death, so deaths from falls,
        // fire or other mobs stop at the null check below.
        Player killer = event.getEntity().getKiller();
        EntityType entity = event.getEntityType();

        if (killer != null && killer.getType().equals(EntityType.PLAYER)) {
            if (entity.equals(EntityType.ZOMBIE)) {
                // The name is rewritten on every counted kill, so it follows the player's current
                // name while the UUID key stays the same.
                config.set("Players." + killer.getUniqueId() + ".name", killer.getName());
                // The first kill writes 1 directly. Later kills read, add one and write back, so a
                // stored 4 becomes 5.
                if (!config.contains("Players." + killer.getUniqueId() + ".zombiekills")) {
                    config.set("Players." + killer.getUniqueId() + ".zombiekills", 1);
                    // Saving after each kill writes the whole configuration to disk, so counts
                    // survive a restart but each kill costs a file write.
                    this.plugin.saveConfig();
                }
                else {
                    int cz = config.getInt("Players." + killer.getUniqueId() + ".zombiekills");
                    config.set("Players." + killer.getUniqueId() + ".zombiekills", cz + 1);
                    this.plugin.saveConfig();
                }
            }
        }

    }

    // DETECT SPIDERS
    @EventHandler
    public void killSpiders(EntityDeathEvent event) {

        // Unlike the handlers further down, this one fetches the configuration before the type
        // check, for every death. The stored result is the same.
        FileConfiguration config = this.plugin.getConfig();

        Player killer = event.getEntity().getKiller();
        EntityType entidad = event.getEntityType();

        if (killer != null && killer.getType().equals(EntityType.PLAYER)) {
            if (entidad.equals(EntityType.SPIDER)) {
                config.set("Players." + killer.getUniqueId() + ".name", killer.getName());
                // The spider counter is kept apart from the cave spider one, because CAVE_SPIDER
                // is a separate EntityType that never matches SPIDER here.
                if (!config.contains("Players." + killer.getUniqueId() + ".spiderkills")) {
                    config.set("Players." + killer.getUniqueId() + ".spiderkills", 1);
                    this.plugin.saveConfig();
                }
                else {
                    int cs = config.getInt("Players." + killer.getUniqueId() + ".spiderkills");
                    config.set("Players." + killer.getUniqueId() + ".spiderkills", cs + 1);
                    this.plugin.saveConfig();
                }
            }
        }

    }

    // DETECT SKELETONS
    @EventHandler
    public void killSkeletons(EntityDeathEvent event) {

        Player killer = event.getEntity().getKiller();
        EntityType entidad = event.getEntityType();

        if (killer != null && killer.getType().equals(EntityType.PLAYER)) {
            if (entidad.equals(EntityType.SKELETON)) {
                FileConfiguration config = this.plugin.getConfig();
                config.set("Players." + killer.getUniqueId() + ".name", killer.getName());
                // The key is stored exactly as spelled here, so any code reading skeleton kills
                // must use the same spelling.
                if (!config.contains("Players." + killer.getUniqueId() + ".skeletonskills")) {
                    config.set("Players." + killer.getUniqueId() + ".skeletonskills", 1);
                    this.plugin.saveConfig();
                }
                else {
                    int cs = config.getInt("Players." + killer.getUniqueId() + ".skeletonskills");
                    config.set("Players." + killer.getUniqueId() + ".skeletonskills", cs + 1);
                    this.plugin.saveConfig();
                }
            }
        }

    }

    // DETECT ENDERMANS
    @EventHandler
    public void killEndermans(EntityDeathEvent event) {

        Player killer = event.getEntity().getKiller();
        EntityType entidad = event.getEntityType();

        if (killer != null && killer.getType().equals(EntityType.PLAYER)) {
            if (entidad.equals(EntityType.ENDERMAN)) {
                FileConfiguration config = this.plugin.getConfig();
                config.set("Players." + killer.getUniqueId() + ".name", killer.getName());
                // Enderman kills use the same insert-or-increment steps as the zombie handler,
                // under their own key.
                if (!config.contains("Players." + killer.getUniqueId() + ".endermanskills")) {
                    config.set("Players." + killer.getUniqueId() + ".endermanskills", 1);
                    this.plugin.saveConfig();
                }
                else {
                    int ce = config.getInt("Players." + killer.getUniqueId() + ".endermanskills");
                    config.set("Players." + killer.getUniqueId() + ".endermanskills", ce + 1);
                    this.plugin.saveConfig();
                }
            }
        }

    }

    // DETECT CAVE SPIDERS
    @EventHandler
    public void killSpiderCave(EntityDeathEvent event) {

        Player killer = event.getEntity().getKiller();
        EntityType entidad = event.getEntityType();

        if (killer != null && killer.getType().equals(EntityType.PLAYER)) {
            // Only CAVE_SPIDER deaths count here, and they never add to spiderkills.
            if (entidad.equals(EntityType.CAVE_SPIDER)) {
                FileConfiguration config = this.plugin.getConfig();
                config.set("Players." + killer.getUniqueId() + ".name", killer.getName());
                if (!config.contains("Players." + killer.getUniqueId() + ".cavespiderkills")) {
                    config.set("Players." + killer.getUniqueId() + ".cavespiderkills", 1);
                    this.plugin.saveConfig();
                }
                else {
                    int cc = config.getInt("Players." + killer.getUniqueId() + ".cavespiderkills");
                    config.set("Players." + killer.getUniqueId() + ".cavespiderkills", cc + 1);
                    this.plugin.saveConfig();
                }
            }
        }

    }

    // DETECT CREEPERS
    @EventHandler
    public void killCreepers(EntityDeathEvent event) {

        Player killer = event.getEntity().getKiller();
        EntityType entidad = event.getEntityType();

        if (killer != null && killer.getType().equals(EntityType.PLAYER)) {
            if (entidad.equals(EntityType.CREEPER)) {
                FileConfiguration config = this.plugin.getConfig();
                config.set("Players." + killer.getUniqueId() + ".name", killer.getName());
                // The creeper counter follows the same pattern, so a stored 0 or an absent key
                // both lead to 1 after the kill.
                if (!config.contains("Players." + killer.getUniqueId() + ".creeperskills")) {
                    config.set("Players." + killer.getUniqueId() + ".creeperskills", 1);
                    this.plugin.saveConfig();
                }
                else {
                    int cc = config.getInt("Players." + killer.getUniqueId() + ".creeperskills");
                    config.set("Players." + killer.getUniqueId() + ".creeperskills", cc + 1);
                    this.plugin.saveConfig();
                }
            }
        }

    }


    // DETECT PLAYERS KILLS
    @EventHandler
    public void killPlayers(EntityDeathEvent event) {

        Player killer = event.getEntity().getKiller();
        EntityType entidad = event.getEntityType();

        if (killer != null && killer.getType().equals(EntityType.PLAYER)) {
            // Runs when the dead entity is itself a player, with the killing player credited.
            if (entidad.equals(EntityType.PLAYER)) {
                FileConfiguration config = this.plugin.getConfig();
                config.set("Players." + killer.getUniqueId() + ".name", killer.getName());
                // getInt gives 0 for a missing counter, so the first player kill stores 1.
                int cp = config.getInt("Players." + killer.getUniqueId() + ".playerkills");
                config.set("Players." + killer.getUniqueId() + ".playerkills", cp + 1);
                this.plugin.saveConfig();
                // The & codes are turned into colour codes. The number in brackets is the new
                // total, so a player's third kill shows +3, while the 1 before it is fixed text.
                killer.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Has matado &e1 &7jugador (&a+&e" + (cp + 1) + "&a)"));
            }
        }

    }

    // DETECT ENDER DRAGON
    @EventHandler
    public void killDragon(EntityDeathEvent event) {

        Player killer = event.getEntity().getKiller();
        EntityType entidad = event.getEntityType();

        if (killer != null && killer.getType().equals(EntityType.PLAYER)) {
            if (entidad.equals(EntityType.ENDER_DRAGON)) {
                FileConfiguration config = this.plugin.getConfig();
                config.set("Players." + killer.getUniqueId() + ".name", killer.getName());
                // This key is singular, unlike the other counters, and readers must match it
                // exactly.
                if (!config.contains("Players." + killer.getUniqueId() + ".enderdragonkill")) {
                    config.set("Players." + killer.getUniqueId() + ".enderdragonkill", 1);
                    this.plugin.saveConfig();
                }
                else {
                    int ce = config.getInt("Players." + killer.getUniqueId() + ".enderdragonkill");
                    config.set("Players." + killer.getUniqueId() + ".enderdragonkill", ce + 1);
                    this.plugin.saveConfig();
                }
            }
        }

    }


}
