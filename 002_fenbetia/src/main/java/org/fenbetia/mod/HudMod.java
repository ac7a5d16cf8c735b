package org.fenbetia.mod;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.ui.RenderScope;

/** A mod that draws on the HUD, at its layout. */
public abstract class HudMod extends Mod {

    private final ModLayout layout;

    protected HudMod(String name, String description, String version, IdentifierRef icon, boolean enabled,
                     int x, int y, int width, int height, String... tags) {
        super(name, description, version, icon, enabled, tags);
        // The layout holds the property itself, not its value, so a change to Scale shows on the
        // next frame.
        FloatProperty scale = config.add("Scale", new FloatProperty("Size on the HUD", 1f, 0.5f, 3f, 0.1f, "x"));
        this.layout = new ModLayout(x, y, width, height, scale);
    }

    /**
     * Returns the live layout, so moving x or y through it moves the mod on the HUD.
     */
    public ModLayout getDimensions() {
        return layout;
    }

    /** Draws the mod's HUD, unscaled, with (0, 0) at its top left. */
    public abstract void render(RenderScope renderScope);
}
