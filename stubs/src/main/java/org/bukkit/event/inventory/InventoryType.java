// Stand-in for the Bukkit server API: only the type of a clicked slot.
package org.bukkit.event.inventory;

public final class InventoryType {

    private InventoryType() {
    }

    public enum SlotType {
        CONTAINER
    }
}
