package com.mojang.blaze3d.platform;

/** Stand-in for the game's in-memory image: ARGB pixels. */
public class NativeImage {

    private final int width;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.pixels = new int[width * height];
    }

    public void setPixel(int x, int y, int color) {
        // There is no bounds check here, so an x past the width lands in the next row; the game
        // throws instead.
        pixels[y * width + x] = color;
    }
}
