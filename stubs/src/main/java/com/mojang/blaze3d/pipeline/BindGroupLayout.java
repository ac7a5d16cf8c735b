package com.mojang.blaze3d.pipeline;

/** Stand-in for a pipeline's layout of bound textures. */
public record BindGroupLayout(int samplers) {
}
