/*
 * Renders one cosmetic as a clickable tile whose look and click action depend on two suppliers,
 * owned and equipped, queried on every render and click. An equipped tile gets an accent border
 * and an On badge with a check. An unowned tile is dimmed and shows Get, or Claiming for five
 * seconds after a claim click. Clicking an owned, unequipped tile runs onEquip, and clicking an
 * unowned tile runs onClaim at most once per timeout window.
 */
package org.fenbetia.ui.components;

import java.util.function.BooleanSupplier;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;
import org.fenbetia.ui.resources.Textures;

/** A cosmetic tile: a framed preview of the piece, with its name and an On/Get badge. */
public class CosmeticTile extends Element {

    public static final int HEIGHT = 168;

    private static final int INSET = 8;
    private static final int IMAGE_AREA = 124;
    private static final float NAME_SCALE = 0.62f;
    private static final float BADGE_SCALE = 0.54f;
    private static final int BADGE_HEIGHT = 20;

    /**
     * Length in milliseconds of the Claiming window after a claim click.
     */
    private static final long CLAIM_TIMEOUT = 5000;

    private final String name;
    private final IdentifierRef preview;
    private final float previewAspect;
    private final BooleanSupplier owned;
    private final BooleanSupplier equipped;
    private final Runnable onEquip;
    private final Runnable onClaim;

    /**
     * Epoch milliseconds of the last claim click; 0 puts the window far in the past, so isClaiming
     * starts false.
     */
    private long claimedAt = 0;

    public CosmeticTile(String name, IdentifierRef preview, float previewAspect, int width,
        BooleanSupplier owned, BooleanSupplier equipped, Runnable onEquip, Runnable onClaim) {
        this.name = name;
        this.preview = preview;
        this.previewAspect = previewAspect;
        this.owned = owned;
        this.equipped = equipped;
        this.onEquip = onEquip;
        this.onClaim = onClaim;
        this.width = width;
        this.height = HEIGHT;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        boolean isOwned = owned.getAsBoolean();
        boolean isEquipped = equipped.getAsBoolean();
        boolean hovered = ctx.isHovering();

        int border = isEquipped ? Theme.ACCENT.value
            : Theme.withAlpha(hovered ? 0.22f : 0.06f, Theme.FOREGROUND.value);
        // An equipped tile gets a 2-pixel accent border; otherwise the border is faint and
        // brightens on hover.
        int borderThickness = isEquipped ? 2 : 1;
        renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value, borderThickness, Theme.PRIMARY.value, border);

        int areaWidth = width - 2 * INSET;
        renderScope.drawRoundedRectangle(INSET, INSET, areaWidth, IMAGE_AREA,
            Theme.WIDGET_RADIUS.value - 2, Theme.withAlpha(0.05f, Theme.FOREGROUND.value));

        // Fits the preview into the image area. Height starts at 124 - 16 = 108 and width follows
        // the aspect; if that exceeds the area width minus 12, width is clamped and height
        // recomputed. For example, tile width 160 gives an area of 144 and a limit of 132, and
        // aspect 2 gives 216, which is clamped to 132 x 66.
        int imageHeight = IMAGE_AREA - INSET * 2;
        int imageWidth = (int) (imageHeight * previewAspect);
        if (imageWidth > areaWidth - INSET * 3 / 2) {
            imageWidth = areaWidth - INSET * 3 / 2;
            imageHeight = (int) (imageWidth / previewAspect);
        }

        renderScope.drawTexture(preview, INSET + (areaWidth - imageWidth) / 2,
            INSET + (IMAGE_AREA - imageHeight) / 2,
            0, 0, imageWidth, imageHeight, isOwned ? -1 : Theme.withAlpha(0.35f, -1));

        // Centres the name vertically in the strip between the image area and the tile's bottom
        // inset.
        int nameY = INSET + IMAGE_AREA + (height - INSET - IMAGE_AREA - (int) (Fonts.getHeight() * NAME_SCALE)) / 2;
        renderScope.drawText(NAME_SCALE, Fonts.ellipsize(name, Theme.FONT.value, NAME_SCALE, width - INSET * 3),
            INSET + INSET / 2, nameY, Theme.FONT.value, isOwned ? Theme.FOREGROUND.value : Theme.getMutedFg());

        // Equipped wins over ownership; an owned but unequipped tile shows no badge.
        if (isEquipped) {
            drawBadge(renderScope, "On", Theme.ACCENT.value, Theme.ACCENT_FG.value, true);
        } else if (!isOwned) {
            drawBadge(renderScope, isClaiming() ? "Claiming" : "Get",
                hovered ? Theme.ACCENT.value : Theme.PRIMARY.value,
                hovered ? Theme.ACCENT_FG.value : Theme.PRIMARY_FG.value,
                false);
        }
    }

    private void drawBadge(RenderScope renderScope, String text, int background, int foreground, boolean check) {
        int checkSize = check ? 10 : 0;
        // Two 7-pixel side paddings, plus a 10-pixel check and 4 pixels of spacing when check is
        // set, plus the scaled text width.
        int badgeWidth = 2 * (INSET - 1) + checkSize + (check ? INSET / 2 : 0)
            + (int) (Fonts.getWidth(text, Theme.FONT.value) * BADGE_SCALE);
        // Right-aligns the badge 14 pixels from the tile's right edge, at y 14 inside the image
        // area.
        int x = width - INSET - 6 - badgeWidth;
        int y = 14;

        renderScope.drawRoundedRectangle(x, y, badgeWidth, BADGE_HEIGHT, 6, background);

        if (check) {
            renderScope.drawTexture(Textures.ICON_CHECK, x + INSET - 1, y + (BADGE_HEIGHT - checkSize) / 2, 0, 0, checkSize, checkSize, foreground);
        }

        int textY = y + (BADGE_HEIGHT - (int) (Fonts.getHeight() * BADGE_SCALE)) / 2;
        // The text starts after the check icon and its spacing, matching the width terms above.
        renderScope.drawText(BADGE_SCALE, text, x + INSET - 1 + checkSize + (check ? INSET / 2 : 0),
            textY, Theme.FONT.value, foreground);
    }

    @Override
    public void click(int mouseX, int mouseY) {
        if (owned.getAsBoolean()) {
            // Clicking an already equipped tile does nothing.
            if (!equipped.getAsBoolean()) onEquip.run();
        } else if (!isClaiming()) {
            // The timestamp is set before onClaim runs, so repeat clicks within the timeout are
            // ignored and the badge reads Claiming even if the claim never completes.
            claimedAt = System.currentTimeMillis();
            onClaim.run();
        }
    }

    private boolean isClaiming() {
        return System.currentTimeMillis() - claimedAt < CLAIM_TIMEOUT;
    }
}
