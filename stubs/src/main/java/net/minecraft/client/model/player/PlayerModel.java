package net.minecraft.client.model.player;

/** Stand-in for the player's body model. */
public class PlayerModel {
}
