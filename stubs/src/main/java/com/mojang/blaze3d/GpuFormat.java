package com.mojang.blaze3d;

/** Stand-in for the GPU's texture formats. */
public enum GpuFormat {
    RGBA8_UNORM
}
