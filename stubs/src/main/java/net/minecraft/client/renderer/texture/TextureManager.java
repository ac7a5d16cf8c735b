package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

/** Stand-in for the game's textures: the registered ones, else those in the resources. */
public class TextureManager {

    private final Map<Identifier, AbstractTexture> textures = new HashMap<>();
    private final ResourceManager resources;

    public TextureManager(ResourceManager resources) {
        this.resources = resources;
    }

    public void register(Identifier id, AbstractTexture texture) {
        textures.put(id, texture);
    }

    public AbstractTexture getTexture(Identifier id) {
        // Loads no image, unlike the game; absent files just get a MISSING label.
        return textures.computeIfAbsent(id, key -> new SimpleTexture(key, resources.getResource(key).isPresent()));
    }
}
