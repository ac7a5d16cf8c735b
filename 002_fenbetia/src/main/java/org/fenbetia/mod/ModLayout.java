package org.fenbetia.mod;

import org.fenbetia.config.property.FloatProperty;

/** Where a HUD mod sits on the HUD: its top left, its unscaled size and its scale. */
public class ModLayout {

    /**
     * Only the position can change. The size is fixed at creation, and the scale lives in the
     * mod's config.
     */
    public int x;
    public int y;
    public final int width;
    public final int height;
    public final FloatProperty scale;

    public ModLayout(int x, int y, int width, int height, FloatProperty scale) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }
}
