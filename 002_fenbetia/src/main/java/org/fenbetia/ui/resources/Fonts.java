package org.fenbetia.ui.resources;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.asset.IdentifierRef;

/** The fonts a theme can use, by index, and text measuring in them. */
public final class Fonts {

    /** The fonts' names, in index order. */
    public static final String[] NAMES = {"Default", "Uniform"};
    /**
     * Must stay index-aligned with NAMES. An index past either array throws.
     */
    private static final String[] IDS = {"minecraft:default", "minecraft:uniform"};

    private Fonts() {
    }

    public static IdentifierRef get(int font) {
        return Providers.refConstructor.identifier(IDS[font]);
    }

    /** Unscaled width of {@code text} in {@code font}. */
    public static int getWidth(String text, int font) {
        return Providers.refConstructor.text(text).withFont(get(font)).getWidth();
    }

    /** Unscaled line height. */
    public static int getHeight() {
        return 9;
    }

    /** {@code text}, cut short with "..." where it would be wider than {@code maxWidth} at {@code scale}. */
    public static String ellipsize(String text, int font, float scale, int maxWidth) {
        // The width is scaled before comparing, so 100 at scale 0.8 counts as 80.
        if (getWidth(text, font) * scale <= maxWidth) {
            return text;
        }
        int end = text.length();
        // Drops one character at a time. If even "..." is too wide, end reaches 0 and only "..."
        // is returned.
        while (end > 0 && getWidth(text.substring(0, end) + "...", font) * scale > maxWidth) {
            end--;
        }
        return text.substring(0, end) + "...";
    }
}
