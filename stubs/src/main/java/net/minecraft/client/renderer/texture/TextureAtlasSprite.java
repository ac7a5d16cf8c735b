package net.minecraft.client.renderer.texture;

/** Stand-in for a sprite on a texture atlas, which the client only names. */
public class TextureAtlasSprite {
}
