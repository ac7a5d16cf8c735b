package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

/** Stand-in for a texture read from the resources; one that is not there is labelled MISSING. */
public class SimpleTexture extends AbstractTexture {

    public SimpleTexture(Identifier id, boolean present) {
        super(present ? id.toString() : "MISSING " + id);
    }
}
