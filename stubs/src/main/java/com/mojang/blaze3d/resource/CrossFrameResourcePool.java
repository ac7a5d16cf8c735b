package com.mojang.blaze3d.resource;

/** Stand-in for the pool of render targets kept across frames; the stand-in allocates none. */
public class CrossFrameResourcePool {

    public CrossFrameResourcePool(int framesToKeep) {
    }

    public void endFrame() {
    }
}
