package net.minecraft.client.resources;

import net.minecraft.resources.Identifier;

/** Stand-in for the game's default skins; the stand-in's user wears the default one. */
public final class DefaultPlayerSkin {

    private DefaultPlayerSkin() {
    }

    public static Identifier getDefaultTexture() {
        return Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");
    }
}
