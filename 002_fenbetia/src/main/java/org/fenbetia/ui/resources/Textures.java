package org.fenbetia.ui.resources;

import org.fenbetia.common.ref.asset.IdentifierRef;

/**
 * The client's textures. The constants are built when the class is first used, which is after
 * the entrypoint has set the providers.
 */
public final class Textures {

    /**
     * These run during class initialisation. If one throws, the class stays unusable for the rest
     * of the run.
     */
    public static final IdentifierRef LOGO = gui("logo");
    public static final IdentifierRef LOGO_TEXT = gui("logo_text");
    public static final IdentifierRef LOGO_TEXT_BIG = gui("logo_text_big");

    public static final IdentifierRef ICON_ANIMATIONS = icon("animations");
    public static final IdentifierRef ICON_CHECK = icon("check");
    public static final IdentifierRef ICON_CHEVRON_DOWN = icon("chevron_down");
    public static final IdentifierRef ICON_CHEVRON_LEFT = icon("chevron_left");
    public static final IdentifierRef ICON_CLOSE = icon("close");
    public static final IdentifierRef ICON_COSMETICS = icon("cosmetics");
    public static final IdentifierRef ICON_EMOTE = icon("emote");
    public static final IdentifierRef ICON_HUD_EDITOR = icon("hud_editor");
    public static final IdentifierRef ICON_MODS = icon("mods");
    public static final IdentifierRef ICON_PALETTE = icon("palette");
    public static final IdentifierRef ICON_RESET = icon("reset");
    public static final IdentifierRef ICON_SEARCH = icon("search");
    public static final IdentifierRef ICON_SETTINGS = icon("settings");
    public static final IdentifierRef ICON_SLIDERS = icon("sliders");

    private Textures() {
    }

    /** The empty id stands for no cloak. */
    public static IdentifierRef getCloakPreview(String id) {
        return cosmetic("cloaks", id);
    }

    /** The empty id stands for no hat. */
    public static IdentifierRef getHatPreview(String id) {
        return cosmetic("hats", id);
    }

    /** May not exist; see {@link #exists}. */
    public static IdentifierRef getEmotePreview(String id) {
        // Unlike cloaks and hats, an empty id gets no fallback here.
        return IdentifierRef.ofSaturn("textures/cosmetics/emotes/" + id + ".png");
    }

    /** Whether the texture ships on the class path, at assets/NAMESPACE/PATH. */
    public static boolean exists(IdentifierRef texture) {
        // Limit 2 splits at the first colon only, so ns:path/a.png maps to assets/ns/path/a.png. A
        // string with no colon has no id[1] and throws.
        String[] id = texture.toString().split(":", 2);
        // Only this class's loader is searched, so a texture supplied from anywhere else counts as
        // missing.
        return Textures.class.getClassLoader().getResource("assets/" + id[0] + "/" + id[1]) != null;
    }

    private static IdentifierRef gui(String name) {
        return IdentifierRef.ofSaturn("textures/gui/" + name + ".png");
    }

    private static IdentifierRef icon(String name) {
        return IdentifierRef.ofSaturn("textures/gui/icons/" + name + ".png");
    }

    private static IdentifierRef cosmetic(String kind, String id) {
        // Cloaks and hats share this one none.png for the empty id.
        return IdentifierRef.ofSaturn(id.isEmpty() ? "textures/cosmetics/none.png" : "textures/cosmetics/" + kind + "/" + id + ".png");
    }
}
