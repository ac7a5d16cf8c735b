package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTexture;

/** Stand-in for the GPU command encoder: a copy moves what the source holds. */
public class CommandEncoder {

    public void copyTextureToTexture(GpuTexture source, GpuTexture destination, int mipLevel, int destinationX,
                                     int destinationY, int sourceX, int sourceY, int width, int height) {
        // The whole content is copied and the mip level, offsets and size are ignored; the game
        // copies only that region.
        destination.contents = source.contents;
    }
}
