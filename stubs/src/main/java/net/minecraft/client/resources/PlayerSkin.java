package net.minecraft.client.resources;

import net.minecraft.resources.Identifier;

/** Stand-in for a player's skin: its texture. */
public record PlayerSkin(Identifier texture) {
}
