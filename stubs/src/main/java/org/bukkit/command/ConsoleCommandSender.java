// Stand-in for the Bukkit server API: the console as a sender; it prints what it is sent.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        System.out.println("console <- " + ChatColor.stripColor(message));
    }
}
