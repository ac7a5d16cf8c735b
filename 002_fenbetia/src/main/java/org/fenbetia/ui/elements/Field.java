/*
 * Static helpers and sizes shared by the input widgets: a bordered box whose outline reflects
 * focus and hover, plus vertical and centred placement of scaled text.
 */
package org.fenbetia.ui.elements;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

public final class Field {
    public static final int HEIGHT = 32;
    public static final float TEXT_SCALE = 0.68f;

    private Field() {
    }

    public static void drawBox(RenderScope renderScope, int width, int height, boolean hovered, boolean focused) {
        // Focus takes priority over hover when choosing the outline.
        final int border = focused ? Theme.withAlpha(0.6f, Theme.ACCENT.value)
                : (hovered ? Theme.withAlpha(0.25f, Theme.FOREGROUND.value) : Theme.withAlpha(0.1f, Theme.FOREGROUND.value));
        renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value, 1,
                Theme.withAlpha(0.06f, Theme.FOREGROUND.value), border);
    }

    public static int textY(int height, float scale) {
        // Centres the scaled font height: if Fonts.getHeight() were 10, scale 0.68 gives 6, and a
        // 32px box puts the text at y 13.
        return (height - (int) (Fonts.getHeight() * scale)) / 2;
    }

    public static void drawCenteredText(RenderScope renderScope, String text, int width, int height,
                                        int font, int color) {
        final int x = (width - (int) (Fonts.getWidth(text, font) * TEXT_SCALE)) / 2;
        renderScope.drawText(TEXT_SCALE, text, x, textY(height, TEXT_SCALE), font, color);
    }
}
