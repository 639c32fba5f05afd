/*
 * Kills mobs and players through server.kill and checks three things: the counters written to
 * config.yml on disk, the /dl kills chat summary and the kill page of the menu. Counters sit under
 * Players.<uuid>, beside the player's name.
 */
package cyraro.dailyuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

class KillsTest extends ServerTest {

    void kill(EntityType type, int times) {
        for (int i = 0; i < times; i++) {
            server.kill(ana, type);
        }
    }

    @Test
    void eachCountedKillAddsOneOnDisk() {
        // One kill of every entity type, plus a zombie with no killer, must add exactly one to
        // each counted type. Other types and deaths without a killer must add nothing and raise no
        // exception.
        for (EntityType type : EntityType.values()) {
            kill(type, 1);
        }
        server.kill(null, EntityType.ZOMBIE);
        // PLAYER also came up in the loop, so playerkills ends at 2.
        kill(EntityType.PLAYER, 1);
        assertTrue(sent().contains(color("&7Has matado &e1 &7jugador")));

        FileConfiguration disk = onDisk();
        String counters = "Players." + ana.getUniqueId() + ".";
        assertEquals("Ana", disk.getString(counters + "name"));
        for (String key : new String[] {"zombiekills", "spiderkills", "skeletonskills", "endermanskills",
                "cavespiderkills", "creeperskills", "enderdragonkill"}) {
            assertEquals(1, disk.getInt(counters + key), key);
        }
        assertEquals(2, disk.getInt(counters + "playerkills"));
        assertFalse(printed().contains("Could not pass"));
    }

    @Test
    void dlKillsShowsTheCountsInTheirColours() {
        run("dl kills");
        assertTrue(sent().endsWith("You do not have permission to do that"));

        // The test expects each count's colour to follow its size: 10 in green, 3 in yellow and 0
        // in red.
        kill(EntityType.ZOMBIE, 10);
        kill(EntityType.CREEPER, 3);
        ana.addPermission("dailyuse.kills");
        run("dl kills");
        String shown = sent();
        assertTrue(shown.contains(color(" &f&lZombies Killed:  &a&l10")));
        assertTrue(shown.contains(color(" &7&lCreepers Killed:  &e&l3")));
        assertTrue(shown.contains(color(" &4&lSkeletons Killed: &c&l0")));
        assertTrue(shown.contains(color(" &4&lPlayers Killeds: &c&l0")));
    }

    @Test
    void killsPageShowsTheCountsAndClicksPrintThem() {
        // Each type gets a different count, 1 to 4, so a slot showing the wrong counter fails the
        // match.
        kill(EntityType.SKELETON, 1);
        kill(EntityType.CREEPER, 2);
        kill(EntityType.ZOMBIE, 3);
        kill(EntityType.PLAYER, 4);
        ana.setOp(true);
        run("dl inventory");
        server.click(ana, 26);
        assertEquals("Your kills", title());
        int[] slots = {20, 22, 24, 13};
        String[] names = {"Skeletons", "Creepers", "Zombies", "Players"};
        for (int i = 0; i < slots.length; i++) {
            assertEquals("[" + color("&7Killed: &e" + (i + 1)) + "]",
                    ana.getOpenInventory().getTopInventory().getItem(slots[i]).getItemMeta().getLore().toString());
            // Ana's messages are cleared first, so the equality check sees only the reply to this
            // click.
            sent();
            server.click(ana, slots[i]);
            assertEquals(color(" &7&l" + names[i] + " Killed:  &e&l" + (i + 1)), sent());
        }
    }
}
