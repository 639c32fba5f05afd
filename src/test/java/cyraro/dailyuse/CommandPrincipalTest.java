/*
 * Drives the /dl command through the test Server as the player Ana, or as the console, and checks
 * the replies Ana is sent, what the server prints and the files in the plug-in's data folder. The
 * plugins folder is a fresh temporary one for each test, so the default config.yml and
 * messages.yml are written anew every time.
 */
package cyraro.dailyuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class CommandPrincipalTest extends ServerTest {

    @Test
    void startWritesConfigAndMessagesOnceAndAnswersDl() throws Exception {
        assertTrue(new File(plugins, "Dailyuse/config.yml").isFile());
        assertTrue(new File(plugins, "Dailyuse/messages.yml").isFile());
        run("dl version");
        assertTrue(sent().contains("The plugin version"));

        // A second start keeps the files that are there.
        edit("messages.yml", "You do not have permission to do that", "Not for you");
        // Loading a second Server on the same folder runs onEnable again, and saveDefaultConfig
        // with the exists check on messages.yml must keep the edited file, so the edited text
        // comes back.
        Dailyuse again = (Dailyuse) new Server(plugins).load();
        assertEquals("Not for you", again.getMessages().getString("no-permission"));
    }

    @Test
    void versionShowsThePluginYmlVersion() {
        // The upper-case argument must still give the version, and 1.0 is the version that
        // plugin.yml declares.
        run("dl VERSION");
        assertEquals(plugin.nombre + color(" &7The plugin version is &e1.0"), sent());
    }

    @Test
    void noOrUnknownArgumentShowsTheHelp() {
        run("dl");
        String help = sent();
        assertTrue(help.contains("/dl kills"));
        // An unknown argument is expected to give exactly the same help text as no argument.
        run("dl nothing");
        assertEquals(help, sent());
    }

    @Test
    void consoleIsRefusedAndGetsTheUsage() {
        server.dispatchCommand(server.getConsoleSender(), "dl version");
        String out = printed();
        // The refused executor returns false, so dispatchCommand also sends the usage from
        // plugin.yml with <command> replaced by dl.
        assertTrue(out.contains("console <- [Dailyuse] No puedes ejecutar comandos desde la consola"));
        assertTrue(out.contains("console <- /dl [version|kills|reload|inventory]"));
    }

    @Test
    void reloadReadsBothFilesAgain() throws Exception {
        run("dl reload");
        // Without dailyuse.reload the reply keeps the original no-permission text, so the edited
        // text seen later can only come from a reload.
        assertTrue(sent().contains("You do not have permission to do that"));

        edit("messages.yml", "You do not have permission to do that", "Not for you");
        edit("config.yml", "&6&lDailyuse", "&6Menu");
        ana.addPermission("dailyuse.reload");
        run("dl reload");
        assertTrue(sent().contains("config.yml and messages.yml have been reloaded"));
        run("dl inventory");
        assertTrue(sent().endsWith("Not for you"));
        ana.addPermission("dailyuse.inventory");
        run("dl inventory");
        assertEquals("Menu", title());
        assertFalse(printed().contains("Could not pass"));
    }
}
