package net.minecraft.client.renderer;

/** Stand-in for the GPU buffer holding a projection. */
public class ProjectionMatrixBuffer {

    public ProjectionMatrixBuffer(String label) {
    }
}
