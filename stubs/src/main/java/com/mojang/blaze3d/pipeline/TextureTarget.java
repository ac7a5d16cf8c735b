package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.GpuFormat;

/** Stand-in for an off-screen render target. */
public class TextureTarget extends RenderTarget {

    public TextureTarget(String label, int width, int height, boolean useDepth, GpuFormat format) {
        // useDepth and format are ignored here, unlike the game.
        super(label, width, height);
    }
}
