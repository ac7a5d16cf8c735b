package net.minecraft.world.entity;

import java.util.UUID;

/** Stand-in for a game entity. */
public abstract class Entity {

    private final UUID uuid = UUID.randomUUID();

    public UUID getUUID() {
        return uuid;
    }
}
