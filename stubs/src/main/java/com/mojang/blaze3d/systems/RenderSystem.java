package com.mojang.blaze3d.systems;

/** Stand-in for the game's render system: the GPU device and the shared samplers. */
public final class RenderSystem {

    private static final GpuDevice DEVICE = new GpuDevice();
    private static final SamplerCache SAMPLERS = new SamplerCache();

    private RenderSystem() {
    }

    public static GpuDevice getDevice() {
        // This is never null here, while the game's throws if called before its device is set up.
        return DEVICE;
    }

    public static SamplerCache getSamplerCache() {
        return SAMPLERS;
    }
}
