/*
 * Sends chat through the test Server and checks that listed words are replaced by asterisks and
 * that Ana is warned with a sound and a message. It also checks that her strikes are counted in
 * config.yml on disk until a mute.
 */
package cyraro.dailyuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.Test;

class WordBlockingTest extends ServerTest {

    /**
     * The strike path contains both the player's name and UUID, so it must match the listener's
     * key exactly.
     */
    String strike() {
        return "Blocked-words.strikes-all.name.Ana." + ana.getUniqueId() + ".strike";
    }

    @Test
    void listedWordIsMaskedWarnedAndStruck() {
        assertEquals("Hello", server.chat(ana, "Hello").getMessage());
        AsyncPlayerChatEvent event = server.chat(ana, "you are UGLY");
        assertEquals("you are ****", event.getMessage());
        assertFalse(event.isCancelled());
        assertTrue(sent().contains("That word is not allowed in the chat"));
        assertTrue(printed().contains("Ana hears BLOCK_NOTE_BLOCK_PLING"));
        assertEquals(1, onDisk().getInt(strike()));

        // The list is changed only in memory and matched without regard to case, so lower-case
        // rude is masked as four asterisks.
        plugin.getConfig().set("Blocked-words.list", List.of("Rude"));
        assertEquals("so **** of you", server.chat(ana, "so rude of you").getMessage());
        assertEquals(2, onDisk().getInt(strike()));
    }

    @Test
    void strikeAfterRequiredMuteCancelsAndRunsEveryMuteCommand() {
        // The first three strikes let the chat through. The fourth goes past the required count,
        // so the message is cancelled, the count is reset to 0 and the mute commands run from the
        // console.
        for (int i = 0; i < 3; i++) {
            assertFalse(server.chat(ana, "ugly").isCancelled());
        }
        assertEquals(3, onDisk().getInt(strike()));
        printed();
        AsyncPlayerChatEvent event = server.chat(ana, "ugly");
        assertTrue(event.isCancelled());
        assertEquals("****", event.getMessage());
        assertEquals(0, onDisk().getInt(strike()));
        String out = printed();
        assertTrue(out.contains("console ran /mute Ana 10m"));
        assertTrue(out.contains("console ran /msg Ana &cYou are muted for 10 minutes"));
        assertTrue(sent().contains(color("msg Ana &cYou are muted for 10 minutes")));
    }
}
