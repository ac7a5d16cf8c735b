package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's font: every character 6 pixels wide, lines 9 high. */
public class Font {

    public final int lineHeight = 9;

    public int width(Component text) {
        // Fixed width; the game's font measures each glyph.
        return 6 * text.getString().length();
    }
}
