// Stand-in for the Bukkit server API: the scheduler. Events come on the console's thread, so a
// task for the main thread runs at once.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    public void runTask(JavaPlugin plugin, Runnable task) {
        task.run();
    }
}
