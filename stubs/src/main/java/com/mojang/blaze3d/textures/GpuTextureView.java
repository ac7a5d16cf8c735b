package com.mojang.blaze3d.textures;

/** Stand-in for a view of a GPU texture, as draws sample it. */
public record GpuTextureView(GpuTexture texture) {

    @Override
    public String toString() {
        return texture.toString();
    }
}
