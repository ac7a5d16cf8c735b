package net.minecraft.client.renderer;

/** Stand-in for a projection that post effects draw with. */
public class Projection {

    /**
     * Empty; the game's builds an orthographic matrix.
     */
    public void setupOrtho(float near, float far, float width, float height, boolean invertY) {
    }
}
