// Stand-in for the Bukkit server API: the entity types that the plug-in counts.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SPIDER, SKELETON, ENDERMAN, CAVE_SPIDER, CREEPER, ENDER_DRAGON
}
