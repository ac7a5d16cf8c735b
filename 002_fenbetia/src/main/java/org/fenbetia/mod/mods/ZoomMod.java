/*
 * Holds the zoom settings on a single instance, read by other code through static methods:
 * shouldZoom is true only while the mod is enabled and its key, C by default, is held, and
 * getZoomLevel gives the level, 4 by default.
 */
package org.fenbetia.mod.mods;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.config.property.KeybindingProperty;
import org.fenbetia.mod.Mod;
import org.lwjgl.glfw.GLFW;

/** Narrows the field of view while its key is held. */
public class ZoomMod extends Mod {

    public static final ZoomMod INSTANCE = new ZoomMod();

    private final KeybindingProperty key = config.add("Key", new KeybindingProperty("Hold to zoom in", GLFW.GLFW_KEY_C));
    private final FloatProperty level = config.add("Zoom level", new FloatProperty("How far the view zooms in", 4f, 1.5f, 10f, 0.5f, "x"));

    private ZoomMod() {
        super("Zoom", "Zoom in on what you look at while a key is held", "1.0",
                IdentifierRef.ofSaturn("textures/gui/mods/zoom.png"), true, "Camera");
    }

    public static boolean shouldZoom() {
        // The key is read on each call and nothing is stored, so the zoom follows the key from one
        // call to the next.
        return INSTANCE.isEnabled() && Providers.glfw.isKeyPressed(INSTANCE.key.value);
    }

    public static float getZoomLevel() {
        return INSTANCE.level.value;
    }
}
