/*
 * Draws the header block for one mod. It shows a square icon badge tinted by enabled state, the
 * name at large scale, and a row of chips for the version and each tag to the right of the name. A
 * single ellipsized description line sits underneath. Chips are placed left to right, with
 * drawChip returning the next x, and a chip that would pass the header's right edge is skipped
 * rather than wrapped.
 */
package org.fenbetia.ui.components;

import org.fenbetia.config.Theme;
import org.fenbetia.mod.Mod;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

/** The mod editor's title block: the mod's icon, name, version/tag chips, and its description. */
public class ModHeader extends Element {

    public static final int HEIGHT = 60;

    private static final int ICON = 30;
    private static final int TEXT_X = 76;
    private static final float NAME_SCALE = 1.2f;
    private static final float DESCRIPTION_SCALE = 0.7f;
    private static final int CHIP_HEIGHT = 22;
    private static final int CHIP_PADDING = 8;
    private static final int CHIP_GAP = 6;
    private static final float CHIP_SCALE = 0.58f;

    private final Mod mod;

    public ModHeader(Mod mod, int width) {
        this.mod = mod;
        this.width = width;
        this.height = HEIGHT;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        boolean enabled = mod.isEnabled();
        // The icon backdrop is a HEIGHT-by-HEIGHT square, tinted with the accent colour when the
        // mod is enabled.
        renderScope.drawRoundedRectangle(0, 0, HEIGHT, HEIGHT, Theme.WIDGET_RADIUS.value + 4, enabled
            ? Theme.withAlpha(0.18f, Theme.ACCENT.value)
            : Theme.withAlpha(0.06f, Theme.FOREGROUND.value));

        // Centres the 30-pixel icon in the 60-pixel square: (60 - 30) / 2 = 15.
        renderScope.drawTexture(mod.getIconTexture(), (HEIGHT - ICON) / 2, (HEIGHT - ICON) / 2, 0, 0, ICON, ICON, Theme.PRIMARY_FG.value);

        int nameHeight = (int) (Fonts.getHeight() * NAME_SCALE);
        int nameY = 4;
        renderScope.drawText(NAME_SCALE, mod.getName(), TEXT_X, nameY, Theme.FONT.value, Theme.FOREGROUND.value);

        // Centres chips on the name line; when the scaled name is shorter than 22 pixels, the
        // offset is negative and chips rise above nameY.
        int chipY = nameY + (nameHeight - CHIP_HEIGHT) / 2;
        // Chips start 12 pixels after the scaled name.
        int chipX = TEXT_X + (int) (Fonts.getWidth(mod.getName(), Theme.FONT.value) * NAME_SCALE) + 12;
        if (mod.getVersion() != null) {
            // The version chip is filled, while tag chips below are outlined.
            chipX = drawChip(renderScope, mod.getVersion(), chipX, chipY, false) + CHIP_GAP;
        }
        for (String tag : mod.getTags()) {
            chipX = drawChip(renderScope, tag, chipX, chipY, true) + CHIP_GAP;
        }

        if (mod.getDescription() != null) {
            // The description is cut to one line spanning from TEXT_X to the header's right edge.
            String description = Fonts.ellipsize(mod.getDescription(), Theme.getBodyFont(), DESCRIPTION_SCALE, width - TEXT_X);
            renderScope.drawText(DESCRIPTION_SCALE, description, TEXT_X, nameY + nameHeight + 8, Theme.getBodyFont(), Theme.getMutedFg());
        }
    }

    private int drawChip(RenderScope renderScope, String text, int x, int y, boolean outlined) {
        // The local width shadows the field; this.width below is the header's width.
        int width = CHIP_PADDING * 2 + (int) (Fonts.getWidth(text, Theme.FONT.value) * CHIP_SCALE);
        // A skipped chip returns x unchanged, but the caller still adds CHIP_GAP, so a later
        // shorter chip that fits starts one extra gap further right.
        if (x + width > this.width) return x;

        if (outlined) {
            renderScope.drawRoundedBorder(x, y, width, CHIP_HEIGHT, 6, 1, Theme.withAlpha(0.14f, Theme.FOREGROUND.value));
        } else {
            renderScope.drawRoundedRectangle(x, y, width, CHIP_HEIGHT, 6, Theme.withAlpha(0.07f, Theme.FOREGROUND.value));
        }
        int textY = y + (CHIP_HEIGHT - (int) (Fonts.getHeight() * CHIP_SCALE)) / 2;
        renderScope.drawText(CHIP_SCALE, text, x + CHIP_PADDING, textY, Theme.FONT.value, outlined ? Theme.PRIMARY_FG.value : Theme.getMutedFg());
        // Returns the chip's right edge; callers add CHIP_GAP to get the next start.
        return x + width;
    }
}
