package org.fenbetia.ui.components;

import org.fenbetia.mod.HudMod;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

/** A HUD mod drawn as on the HUD, unscaled; sized to its layout, so the caller scales it. */
public class HudModPreview extends Element {
    private final HudMod mod;

    public HudModPreview(HudMod mod) {
        this.mod = mod;
        // Size is read once here, so the preview keeps it until the screen is laid out again.
        this.width = mod.getDimensions().width;
        this.height = mod.getDimensions().height;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        // Drawn through the scope's current transform, so the caller's scale decides the preview
        // size.
        mod.render(renderScope);
    }
}
