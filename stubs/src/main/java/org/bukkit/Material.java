// Stand-in for the Bukkit server API: AIR and the materials that config.yml names.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, BONE, CHEST, GRAY_STAINED_GLASS_PANE, GUNPOWDER, PLAYER_HEAD, ROTTEN_FLESH;

    /** The material of that name, in any case, with or without "minecraft:"; null for an unknown one. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase().replaceFirst("^MINECRAFT:", "").replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
