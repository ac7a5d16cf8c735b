package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.BindGroupLayout;

/** Stand-in for the game's texture binding layouts. */
public final class BindGroupLayouts {

    /** A second sampled texture. */
    public static final BindGroupLayout SAMPLER1 = new BindGroupLayout(2);

    private BindGroupLayouts() {
    }
}
