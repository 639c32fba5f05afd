// Stand-in server's console, the program's start: loads the plug-in as a server does, then reads
// typed lines that join players and act for them (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public final class Console {

    private static final String LINES = "Lines: join NAME | op NAME | perm NAME NODE | cmd NAME|console COMMAND"
            + " | kill NAME TYPE | die TYPE | chat NAME TEXT | click NAME SLOT | stop";

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.load();
        System.out.println(LINES);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "" -> { }
                    case "join" -> server.join(w[1]);
                    case "op" -> player(server, w[1]).setOp(true);
                    case "perm" -> player(server, w[1]).addPermission(w[2]);
                    case "cmd" -> server.dispatchCommand(w[1].equals("console") ? server.getConsoleSender() : player(server, w[1]), w[2]);
                    case "kill" -> server.kill(player(server, w[1]), EntityType.valueOf(w[2].toUpperCase()));
                    case "die" -> server.kill(null, EntityType.valueOf(w[1].toUpperCase()));
                    case "chat" -> server.chat(player(server, w[1]), w[2]);
                    case "click" -> server.click(player(server, w[1]), Integer.parseInt(w[2]));
                    case "stop" -> {
                        server.stop();
                        return;
                    }
                    default -> System.out.println(LINES);
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + "; join it first");
        }
        return player;
    }
}
