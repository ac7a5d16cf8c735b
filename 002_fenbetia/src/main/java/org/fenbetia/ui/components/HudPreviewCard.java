/*
 * Draws a card with a PREVIEW label and a live HudModPreview of the mod, scaled and centred in the
 * area below the label through a translate and scale on the matrix stack. The constructor sets no
 * size, so the layout uses whatever width and height hold at render time.
 */
package org.fenbetia.ui.components;

import org.fenbetia.config.Theme;
import org.fenbetia.mod.HudMod;
import org.fenbetia.mod.ModLayout;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

/** A card showing a live, scaled preview of a hud mod. */
public class HudPreviewCard extends Element {

    private static final int PADDING = 16;
    private static final int TITLE_HEIGHT = 24;
    private static final float TITLE_SCALE = 0.6f;

    private final HudMod mod;
    private final HudModPreview preview;

    public HudPreviewCard(HudMod mod) {
        this.mod = mod;
        this.preview = new HudModPreview(mod);
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value + 4, 1,
            Theme.withAlpha(0.72f, Theme.PRIMARY.value), Theme.withAlpha(0.06f, Theme.FOREGROUND.value));

        renderScope.drawText(TITLE_SCALE, "PREVIEW", PADDING, PADDING, Theme.FONT.value, Theme.getMutedFg());

        ModLayout layout = mod.getDimensions();
        // Skips drawing an empty layout, which would otherwise divide by zero in the fit below.
        if (layout.width <= 0 || layout.height <= 0) return;

        int areaWidth = width - PADDING * 2;
        int areaHeight = height - PADDING * 2 - TITLE_HEIGHT;
        // Takes the smallest of twice the mod's own scale and the factors that fit the area's
        // width and height. For example, a 200x100 area, a 100x20 layout and mod scale 1 give
        // min(2, 2, 5) = 2.
        float scale = Math.min(layout.scale.value * 2.0F, Math.min(
            (float) areaWidth / layout.width,
            (float) areaHeight / layout.height
        ));

        // Centres the scaled layout in the area, offset below the title.
        float x = PADDING + (areaWidth - layout.width * scale) / 2.0f;
        float y = PADDING + TITLE_HEIGHT + (areaHeight - layout.height * scale) / 2.0f;

        // Push and pop bracket the transform so it does not leak into later drawing.
        renderScope.getMatrixStack().push();
        renderScope.getMatrixStack().translate(x, y);
        renderScope.getMatrixStack().scale(scale, scale);
        preview.render(renderScope, ctx);
        renderScope.getMatrixStack().pop();
    }
}
