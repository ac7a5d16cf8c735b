package org.fenbetia.common.provider;

import java.awt.image.BufferedImage;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.game.MinecraftClientRef;

/** The game as the client sees it. */
public interface SaturnProvider {

    MinecraftClientRef getClient();

    /** The local player's skin texture, 64 by 64. */
    IdentifierRef getPlayerSkin();

    /**
     * Registers the image under id, so it can then be drawn by that identifier.
     */
    void registerBufferedImageTexture(IdentifierRef id, BufferedImage image);

    /** This mod's version as its fabric.mod.json gives it. */
    String getModVersion();
}
