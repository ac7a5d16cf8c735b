package net.minecraft.world.entity;

/** Stand-in for an entity drawn with a player's body. */
public abstract class Avatar extends Entity {
}
