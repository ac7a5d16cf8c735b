package net.minecraft.client.renderer.texture;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.NativeImage;

/** Stand-in for a texture made in memory from an image. */
public class DynamicTexture extends AbstractTexture {

    private final NativeImage pixels;

    public DynamicTexture(Supplier<String> label, NativeImage pixels) {
        super(label.get());
        this.pixels = pixels;
    }
}
