/*
 * Draws a square emote tile with a preview image, or a muted placeholder icon when no preview
 * texture exists, and a centred, ellipsized name below it. The emote key is resolved to both the
 * display name and the texture once, in the constructor. A click anywhere on the tile runs onPlay.
 */
package org.fenbetia.ui.components;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.emotes.fabric.Emotes;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;
import org.fenbetia.ui.resources.Textures;

/** A single emote tile: the emote's preview with its name, clicked to play it. */
public class EmoteTile extends Element {

    public static final int SIZE = 86;

    private static final int INSET = 6;
    private static final int NAME_AREA = 20;
    private static final int PLACEHOLDER = 26;
    private static final float NAME_SCALE = 0.56f;

    private final String name;
    private final IdentifierRef preview;
    private final Runnable onPlay;

    public EmoteTile(String emote, Runnable onPlay) {
        IdentifierRef texture = Textures.getEmotePreview(emote);

        this.name = Emotes.getName(emote);
        // null marks a missing texture; render branches on it to draw the placeholder.
        this.preview = Textures.exists(texture) ? texture : null;
        this.onPlay = onPlay;

        this.width = SIZE;
        this.height = SIZE;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        boolean hovered = ctx.isHovering();

        renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value,
            hovered ? 2 : 1,
            Theme.PRIMARY.value, hovered ? Theme.ACCENT.value : Theme.withAlpha(0.06f, Theme.FOREGROUND.value));

        // The image square is 86 - 12 - 20 = 54 pixels, leaving the name strip below.
        int imageSize = height - 2 * INSET - NAME_AREA;

        if (preview != null) {
            renderScope.drawTexture(preview, (width - imageSize) / 2, INSET, 0, 0, imageSize, imageSize);
        } else {
            // Centres the 26-pixel placeholder in the image square: 6 + (54 - 26) / 2 = 20.
            int iconY = INSET + (imageSize - PLACEHOLDER) / 2;
            renderScope.drawTexture(Textures.ICON_EMOTE, (width - PLACEHOLDER) / 2, iconY, 0, 0, PLACEHOLDER, PLACEHOLDER, Theme.getMutedFg());
        }

        String text = Fonts.ellipsize(name, Theme.FONT.value, NAME_SCALE, width - 2 * INSET);
        // Measures the already ellipsized text, so centring uses the width actually drawn.
        int textWidth = (int) (Fonts.getWidth(text, Theme.FONT.value) * NAME_SCALE);
        int textX = (width - textWidth) / 2;
        // The name strip starts at 86 - 6 - 20 = 60, and the text is centred vertically within its
        // 20 pixels.
        int textY = height - INSET - NAME_AREA + (NAME_AREA - (int) (Fonts.getHeight() * NAME_SCALE)) / 2;

        renderScope.drawText(NAME_SCALE, text, textX, textY, Theme.FONT.value, hovered ? Theme.FOREGROUND.value : Theme.PRIMARY_FG.value);
    }

    @Override
    public void click(int mouseX, int mouseY) {
        // There is no hit test; any click the tile receives plays the emote.
        onPlay.run();
    }
}
