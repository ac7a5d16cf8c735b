package com.mojang.blaze3d.textures;

/** Stand-in for a GPU texture: a label, and in words what it holds. */
public class GpuTexture {

    private final String label;
    /** What the texture holds; the stand-in's copies and blurs rewrite it. */
    public String contents;

    public GpuTexture(String label) {
        this.label = label;
        this.contents = label;
    }

    @Override
    public String toString() {
        return contents.equals(label) ? label : label + ": " + contents;
    }
}
