/*
 * Holds the freelook settings on a single instance, read by other code through static methods.
 * shouldZoomOut is true only while the mod is enabled, zoom-out is on and the key, left Alt by
 * default, is held; getZoomLevel gives the configured level.
 */
package org.fenbetia.mod.mods;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.config.property.KeybindingProperty;
import org.fenbetia.mod.Mod;
import org.lwjgl.glfw.GLFW;

/** Looks around while its key is held, with the view widened by a zoom-out level below 1. */
public class FreelookMod extends Mod {

    public static final FreelookMod INSTANCE = new FreelookMod();

    private final KeybindingProperty key = config.add("Key", new KeybindingProperty("Hold to look around", GLFW.GLFW_KEY_LEFT_ALT));
    private final BoolProperty zoomOut = config.add("Zoom out", new BoolProperty("Widen the view while looking around", true));
    private final FloatProperty level = config.add("Zoom-out level", new FloatProperty("Below 1 widens the view", 0.8f));

    private FreelookMod() {
        super("Freelook", "Look around without turning while a key is held", "1.0",
                IdentifierRef.ofSaturn("textures/gui/mods/freelook.png"), true, "Camera");
    }

    public static boolean shouldZoomOut() {
        // The key is read on each call and nothing is stored, so letting go ends the zoom-out at
        // the next check, and a disabled mod never zooms out even with the key held.
        return INSTANCE.isEnabled() && INSTANCE.zoomOut.value && Providers.glfw.isKeyPressed(INSTANCE.key.value);
    }

    public static float getZoomLevel() {
        return INSTANCE.level.value;
    }
}
