// Stand-in for the Bukkit server API: an item of a material, with item meta once it is set.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /** A copy of the item's meta, or a new empty one. */
    public ItemMeta getItemMeta() {
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    @Override
    public String toString() {
        return type + (meta == null ? "" : " " + meta);
    }
}
