/*
 * Holds the look of the screens as registered settings and derives translucent colours from them
 * by scaling alpha. Presets write or compare all six colour settings at once. The first preset's
 * colours equal the defaults, so after a reset of the group that preset reads as active again.
 */
package org.fenbetia.config;

import java.util.List;

import org.fenbetia.config.property.ColorProperty;
import org.fenbetia.config.property.IntProperty;
import org.fenbetia.config.property.NamespaceProperty;
import org.fenbetia.config.property.SelectProperty;
import org.fenbetia.ui.resources.Fonts;

/** The look of every screen: colours, corner radii and font, with presets that set the colours at once. */
public final class Theme {

    /**
     * Declared before the fields that add themselves to it, because static initialisation runs in
     * textual order.
     */
    public static final NamespaceProperty config = new NamespaceProperty("Colors, corners and font for every Saturn screen");

    public static final ColorProperty BACKGROUND = config.add("Background", new ColorProperty("Panels and popups", 0xFF101014));
    public static final ColorProperty FOREGROUND = config.add("Foreground", new ColorProperty("Text and lines", 0xFFF2F2F5));
    public static final ColorProperty PRIMARY = config.add("Primary", new ColorProperty("Buttons and tiles", 0xFF1E1E26));
    public static final ColorProperty PRIMARY_FG = config.add("Primary text", new ColorProperty("Text on buttons", 0xFFC8C8D2));
    public static final ColorProperty ACCENT = config.add("Accent", new ColorProperty("Highlights", 0xFF8C7CF0));
    public static final ColorProperty ACCENT_FG = config.add("Accent text", new ColorProperty("Text on highlights", 0xFF101014));
    public static final IntProperty WIDGET_RADIUS = config.add("Widget radius", new IntProperty("Corners of buttons and inputs", 8, 0, 16, 1, "px"));
    public static final IntProperty BG_RADIUS = config.add("Panel radius", new IntProperty("Corners of panels", 14, 0, 24, 1, "px"));
    /**
     * Its value is an index into the font names, and getBodyFont hands back that index.
     */
    public static final SelectProperty FONT = config.add("Font", new SelectProperty("Font of every screen", 0, Fonts.NAMES));

    /** A colour scheme that sets all six colours. */
    public record Preset(String name, int background, int foreground, int primary, int primaryFg, int accent,
                         int accentFg) {

        /**
         * Only the six colours change; the radii and the font keep their values.
         */
        public void apply() {
            BACKGROUND.value = background;
            FOREGROUND.value = foreground;
            PRIMARY.value = primary;
            PRIMARY_FG.value = primaryFg;
            ACCENT.value = accent;
            ACCENT_FG.value = accentFg;
        }

        /** Whether the theme's colours are this preset's. */
        public boolean isActive() {
            // All six colours must match exactly, so changing any one of them by hand leaves no
            // preset active.
            return BACKGROUND.value == background && FOREGROUND.value == foreground && PRIMARY.value == primary
                    && PRIMARY_FG.value == primaryFg && ACCENT.value == accent && ACCENT_FG.value == accentFg;
        }
    }

    /**
     * Callers see the presets in this order; each one lists background, foreground, primary,
     * primary text, accent and accent text, as the record does.
     */
    public static final List<Preset> PRESETS = List.of(
            new Preset("Saturn", 0xFF101014, 0xFFF2F2F5, 0xFF1E1E26, 0xFFC8C8D2, 0xFF8C7CF0, 0xFF101014),
            new Preset("Midnight", 0xFF0B1020, 0xFFE6ECFF, 0xFF18203A, 0xFFB4C0E6, 0xFF5B8CFF, 0xFF0B1020),
            new Preset("Forest", 0xFF0F1712, 0xFFE8F5EC, 0xFF1C2A21, 0xFFBFD6C6, 0xFF5FC98A, 0xFF0F1712),
            new Preset("Ember", 0xFF1A1010, 0xFFFBEDE8, 0xFF2A1A18, 0xFFE0C4BC, 0xFFFF7A45, 0xFF1A1010),
            new Preset("Paper", 0xFFF4F4F6, 0xFF16161A, 0xFFE2E2E8, 0xFF3A3A44, 0xFF6A5AE0, 0xFFF4F4F6)
    );

    private Theme() {
    }

    /** {@code color} with its alpha multiplied by {@code alpha}. */
    public static int withAlpha(float alpha, int color) {
        // The unsigned shift reads the alpha byte as 0 to 255 rather than as a negative number;
        // for example, alpha 255 with a factor of 0.6 gives round(153.0) = 153.
        int scaled = Math.round((color >>> 24) * alpha);
        // The RGB bits are kept and only the top byte is replaced, so a fully transparent colour
        // stays transparent whatever the factor.
        return (scaled << 24) | (color & 0xFFFFFF);
    }

    public static int getBodyFont() {
        return FONT.value;
    }

    public static int getBorder() {
        return withAlpha(0.08f, FOREGROUND.value);
    }

    public static int getMutedFg() {
        return withAlpha(0.6f, FOREGROUND.value);
    }

    public static int getPanelBg() {
        return withAlpha(0.7f, BACKGROUND.value);
    }

    public static int getPopupBg() {
        return withAlpha(0.96f, BACKGROUND.value);
    }
}
