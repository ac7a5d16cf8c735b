package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.Identifier;

/** Stand-in for the game's default skins: a player's id picks one of them. */
public final class DefaultPlayerSkin {

    private static final String[] SKINS = {"steve", "alex"};

    private DefaultPlayerSkin() {
    }

    public static PlayerSkin get(UUID id) {
        // Two skins here; the game has more.
        return new PlayerSkin(Identifier.withDefaultNamespace(
                "textures/entity/player/wide/" + SKINS[Math.floorMod(id.hashCode(), SKINS.length)] + ".png"));
    }
}
