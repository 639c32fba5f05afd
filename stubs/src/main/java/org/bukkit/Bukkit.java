// Stand-in for the Bukkit server API: static access to the one running stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    /** The holder is not kept: no code here asks for it. */
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
