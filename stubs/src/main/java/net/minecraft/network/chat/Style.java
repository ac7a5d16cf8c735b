package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for the game's text style: a colour and a font. */
public final class Style {

    public static final Style EMPTY = new Style(null, null);

    private final Integer color;
    private final FontDescription font;

    private Style(Integer color, FontDescription font) {
        this.color = color;
        this.font = font;
    }

    public Style withColor(int color) {
        return new Style(color, font);
    }

    public Style withFont(FontDescription font) {
        return new Style(color, font);
    }

    public Style applyFormat(ChatFormatting format) {
        // Ignores every format but RESET, unlike the game's Style.
        return format == ChatFormatting.RESET ? EMPTY : this;
    }

    /** The colour, or null for the default one. */
    public Integer getColor() {
        return color;
    }

    /** The font, or null for the default one. */
    public FontDescription getFont() {
        return font;
    }
}
