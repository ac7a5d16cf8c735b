package net.minecraft.client.entity;

/** Stand-in for the client side of an entity drawn with a player's body. */
public interface ClientAvatarEntity {
}
