package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

/** Stand-in for a render target: a sized colour texture. */
public class RenderTarget {

    public int width;
    public int height;
    private final GpuTexture colorTexture;

    public RenderTarget(String label, int width, int height) {
        this.width = width;
        this.height = height;
        this.colorTexture = new GpuTexture(label);
    }

    public GpuTexture getColorTexture() {
        return colorTexture;
    }

    public GpuTextureView getColorTextureView() {
        return new GpuTextureView(colorTexture);
    }

    /**
     * This only records the size, while the game's resize also recreates its buffers.
     */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Frees the GPU buffers; the stand-in marks its texture released. */
    public void destroyBuffers() {
        colorTexture.contents += " released";
    }
}
