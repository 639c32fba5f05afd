/*
 * Walks the three menu pages by clicking slots: 26 moves forward, 18 goes back and 40 closes, and
 * every click inside a page is cancelled. The reward tests spend zombie kills on the reward in
 * slot 22 of the third page. They then check config.yml on disk and what the console ran.
 */
package cyraro.dailyuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {

    /**
     * Two clicks on slot 26 lead through the kill page to the rewards page; the last sent() drops
     * the messages sent on the way.
     */
    void openRewards() {
        run("dl inventory");
        server.click(ana, 26);
        server.click(ana, 26);
        assertEquals("Rewards", title());
        sent();
    }

    @Test
    void inventoryOpensTheFirstPage() {
        run("dl inventory");
        assertTrue(sent().endsWith("You do not have permission to do that"));
        assertNull(title());
        ana.addPermission("dailyuse.inventory");
        run("dl inventory");
        assertEquals("Dailyuse", title());
    }

    @Test
    void pagesMoveCloseAndCancelEveryClick() {
        ana.setOp(true);
        run("dl inventory");
        // Slot 0 is border decor and slot 10 is empty on the first page; both clicks are cancelled
        // and the page stays open.
        assertTrue(server.click(ana, 0).isCancelled());
        assertTrue(server.click(ana, 10).isCancelled());
        assertEquals("Dailyuse", title());
        assertTrue(server.click(ana, 26).isCancelled());
        assertEquals("Your kills", title());
        assertTrue(server.click(ana, 0).isCancelled());
        server.click(ana, 18);
        assertEquals("Dailyuse", title());
        server.click(ana, 40);
        assertNull(title());

        openRewards();
        // Slot 18 on the rewards page goes back to the kill page; 26 then returns to rewards,
        // where 40 closes the view.
        assertTrue(server.click(ana, 18).isCancelled());
        assertEquals("Your kills", title());
        server.click(ana, 26);
        server.click(ana, 40);
        assertNull(title());
        run("dl inventory");
        server.click(ana, 26);
        server.click(ana, 40);
        assertNull(title());
    }

    @Test
    void repeatableRewardSpendsTheKillsOnDisk() {
        // Twelve kills minus the reward's price leave 2 on disk, so the test config makes this
        // reward cost 10 zombie kills.
        for (int i = 0; i < 12; i++) {
            server.kill(ana, EntityType.ZOMBIE);
        }
        ana.addPermission("dailyuse.inventory");
        ana.addPermission("dailyuse.rewards.2");
        openRewards();
        printed();
        server.click(ana, 22);
        assertEquals(2, onDisk().getInt("Players." + ana.getUniqueId() + ".zombiekills"));
        assertTrue(printed().contains("console ran /give Ana diamond 1"));
        String shown = sent();
        assertTrue(shown.contains(plugin.nombre + color(" msg Ana &aThanks for your kills!")));
        assertTrue(shown.contains("You claimed the reward"));

        // Only 2 kills remain, below the 10 taken by the first claim, so a second claim is
        // refused.
        server.click(ana, 22);
        assertTrue(sent().endsWith("You do not have enough kills for this reward"));
    }

    @Test
    void singleRewardIsClaimedOnceAndNeedsPermission() {
        // The flag is set only in memory; after one claim, the rewards-claim entry on disk blocks
        // any later one.
        plugin.getConfig().set("Inventory.page-3.one_reward", true);
        for (int i = 0; i < 20; i++) {
            server.kill(ana, EntityType.ZOMBIE);
        }
        ana.setOp(true);
        openRewards();
        server.click(ana, 22);
        assertTrue(sent().contains("You claimed the reward"));
        assertTrue(onDisk().contains("Players." + ana.getUniqueId() + ".rewards-claim"));
        server.click(ana, 22);
        assertTrue(sent().endsWith("You have already claimed this reward"));
        // This reads the in-memory config: 20 minus the 10 spent leaves 10, and the refused second
        // claim takes nothing.
        assertEquals(10, plugin.getConfig().getInt("Players." + ana.getUniqueId() + ".zombiekills"));

        // Bob has neither op nor dailyuse.rewards.2, so his claim must be refused for lack of
        // permission. His own received list is checked, because sent() reads only Ana's.
        Player bob = server.join("Bob");
        bob.addPermission("dailyuse.inventory");
        server.dispatchCommand(bob, "dl inventory");
        server.click(bob, 26);
        server.click(bob, 26);
        server.click(bob, 22);
        assertTrue(bob.received.get(bob.received.size() - 1).endsWith("You do not have permission to do that"));
    }
}
