package com.mojang.blaze3d.textures;

/** Stand-in for the texture filter modes. */
public enum FilterMode {
    NEAREST, LINEAR
}
