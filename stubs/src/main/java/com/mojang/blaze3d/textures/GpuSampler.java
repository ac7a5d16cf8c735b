package com.mojang.blaze3d.textures;

/** Stand-in for a GPU sampler: how a texture is read. */
public record GpuSampler(FilterMode filter) {
}
