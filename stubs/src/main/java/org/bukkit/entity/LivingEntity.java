// Stand-in for the Bukkit server API: a living entity, with its type and the player who killed it.
package org.bukkit.entity;

public class LivingEntity {

    private final EntityType type;
    private final Player killer;

    public LivingEntity(EntityType type, Player killer) {
        this.type = type;
        this.killer = killer;
    }

    public EntityType getType() {
        return type;
    }

    /** The player who killed it, or null. */
    public Player getKiller() {
        return killer;
    }
}
