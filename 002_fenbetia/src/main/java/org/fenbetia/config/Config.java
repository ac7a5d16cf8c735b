/*
 * Declares the general settings as static fields, each registered in one group that keeps them in
 * declaration order, and maps the chosen logo option to its texture.
 */
package org.fenbetia.config;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.config.property.IntProperty;
import org.fenbetia.config.property.KeybindingProperty;
import org.fenbetia.config.property.NamespaceProperty;
import org.fenbetia.config.property.SelectProperty;
import org.lwjgl.glfw.GLFW;

/** The client's general settings. */
public final class Config {

    /**
     * Declared first because every field below adds itself to it while the class initialises;
     * placed lower, it would still be null then.
     */
    public static final NamespaceProperty config = new NamespaceProperty("Title screen, emotes and cosmetics");

    public static final SelectProperty logo = config.add("Logo", new SelectProperty("Logo on the title screen and menus", 0, "Color", "White"));
    /**
     * All three scales run from 0.5 to 2 in steps of 0.05 and default to 1.
     */
    public static final FloatProperty titleScale = config.add("Title screen scale", new FloatProperty("Size of the title screen", 1f, 0.5f, 2f, 0.05f, "x"));
    public static final FloatProperty menuScale = config.add("Menu scale", new FloatProperty("Size of the settings and cosmetics menus", 1f, 0.5f, 2f, 0.05f, "x"));
    public static final FloatProperty hudMenuScale = config.add("Shift menu scale", new FloatProperty("Size of the shift menu", 1f, 0.5f, 2f, 0.05f, "x"));
    /**
     * The default is a GLFW key code, and the entrypoint checks this key on each client tick.
     */
    public static final KeybindingProperty shiftMenuKey = config.add("Shift menu key", new KeybindingProperty("Opens the shift menu in game", GLFW.GLFW_KEY_RIGHT_SHIFT));
    public static final BoolProperty stagger = config.add("Stagger animations", new BoolProperty("Menu items come in one after another", true));
    public static final IntProperty menuBlur = config.add("Menu blur", new IntProperty("Blur behind panels", 8, 0, 20, 1, "px"));
    public static final IntProperty widgetBlur = config.add("Widget blur", new IntProperty("Blur behind small widgets", 4, 0, 20, 1, "px"));

    /**
     * Indexed by the logo option: index 0, Color, and index 1, White, follow the option order.
     */
    private static final String[] LOGOS = {"textures/gui/logo.png", "textures/gui/logo_white.png"};

    private Config() {
    }

    /**
     * A logo value outside 0 to 1 throws ArrayIndexOutOfBoundsException.
     */
    public static IdentifierRef getLogo() {
        return IdentifierRef.ofSaturn(LOGOS[logo.value]);
    }
}
