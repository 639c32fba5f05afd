// Stand-in for the Bukkit server API: a player who joined the stand-in server. What it is sent,
// the sounds it hears and the inventories it opens are printed, colour codes stripped.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender {

    /** Every message the player was sent, colour codes kept. */
    public final List<String> received = new ArrayList<>();
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private boolean op;
    private InventoryView openInventory;

    public Player(String name) {
        super(EntityType.PLAYER, null);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The same for a name every time, as on a server in offline mode. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
        System.out.println(name + " <- " + ChatColor.stripColor(message));
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(name + " hears " + sound);
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        System.out.println(name + " opens \"" + ChatColor.stripColor(inventory.getTitle()) + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("  " + slot + ": " + item);
            }
        }
        return openInventory;
    }

    /** The view of the inventory the player has open, or null. */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
        System.out.println(name + " closes the inventory");
    }
}
