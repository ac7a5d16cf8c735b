package net.minecraft.client.gui.render;

import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

/** Stand-in for the textures a GUI draw samples. */
public record TextureSetup(GpuTextureView texture0, GpuSampler sampler0, GpuTextureView texture1, GpuSampler sampler1) {

    public static TextureSetup singleTexture(GpuTextureView texture, GpuSampler sampler) {
        return new TextureSetup(texture, sampler, null, null);
    }

    public static TextureSetup doubleTexture(GpuTextureView texture0, GpuSampler sampler0, GpuTextureView texture1,
                                             GpuSampler sampler1) {
        return new TextureSetup(texture0, sampler0, texture1, sampler1);
    }

    @Override
    public String toString() {
        return "[" + texture0 + (texture1 == null ? "" : ", " + texture1) + "]";
    }
}
