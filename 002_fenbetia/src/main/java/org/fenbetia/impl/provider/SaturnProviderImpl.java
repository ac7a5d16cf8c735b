/*
 * Implements SaturnProvider on the running client in FenbeTia.client. It hands out the client and
 * the player's skin as the shared ref interfaces, copies an AWT image into a texture the game
 * registers, and reads this mod's version from its fabric.mod.json on the class path.
 */
package org.fenbetia.impl.provider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

import org.fenbetia.common.provider.SaturnProvider;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.game.MinecraftClientRef;
import org.fenbetia.fenbetia.FenbeTia;

/**
 * The casts hold because MinecraftMixin and IdentifierMixin make Minecraft and Identifier implement
 * these interfaces.
 */
public class SaturnProviderImpl implements SaturnProvider {

    @Override
    public MinecraftClientRef getClient() {
        return (MinecraftClientRef) FenbeTia.client;
    }

    @Override
    public IdentifierRef getPlayerSkin() {
        return (IdentifierRef) FenbeTia.client.getSkinManager()
                .getInsecureSkin(FenbeTia.client.getGameProfile()).texture();
    }

    @Override
    public void registerBufferedImageTexture(IdentifierRef id, BufferedImage image) {
        // Copied one pixel at a time: getRGB gives each pixel as a packed int, which goes to
        // setPixel unchanged, so a 64 by 32 image takes 2048 calls.
        NativeImage pixels = new NativeImage(image.getWidth(), image.getHeight(), false);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                pixels.setPixel(x, y, image.getRGB(x, y));
            }
        }
        // The texture is registered under the same id its label is made from, so any later draw
        // naming that id uses these pixels.
        FenbeTia.client.getTextureManager().register((Identifier) id, new DynamicTexture(id::toString, pixels));
    }

    @Override
    public String getModVersion() {
        // Every mod on the class path has a fabric.mod.json, so this one is picked by its id.
        try {
            // getResources lists each fabric.mod.json the class loader can see; they are parsed in
            // turn until one has the id fenbetia.
            for (URL url : Collections.list(FenbeTia.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    if (mod.get("id").getAsString().equals("fenbetia")) {
                        return mod.get("version").getAsString();
                    }
                }
            }
        } catch (IOException e) {
            // A file that can't be read aborts the whole lookup instead of moving on to the next
            // one.
            throw new UncheckedIOException(e);
        }
        // Reached only when no listed file has the id fenbetia, including when none is found at
        // all.
        throw new IllegalStateException("No fabric.mod.json for fenbetia");
    }
}
