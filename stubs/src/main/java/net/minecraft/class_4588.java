package net.minecraft;

/** Stand-in for the game's vertex consumer (VertexConsumer): takes each drawn vertex. */
public interface class_4588 {

    void method_23919(float x, float y, float z, int color, float u, float v, int overlay, int light, float nx,
                      float ny, float nz);
}
