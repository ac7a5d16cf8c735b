package org.fenbetia.ui.components;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

/**
 * The player's skin as a flat figure turned by a yaw in degrees: the front or back faces, narrowed
 * by |cos yaw|. Dragging across it turns it.
 */
public class SkinPreview extends Element {
    /**
     * One row per part, in skin pixels: centre x from the figure's middle, top y, width, height,
     * then the front face's u, v and the back face's u, v on the 64x64 skin. The overlay layers
     * come after the base ones so they draw on top.
     */
    private static final int[][] PARTS = {
        {0, 0, 8, 8, 8, 8, 24, 8},        // head
        {0, 8, 8, 12, 20, 20, 32, 20},    // body
        {-6, 8, 4, 12, 44, 20, 52, 20},   // right arm
        {6, 8, 4, 12, 36, 52, 44, 52},    // left arm
        {-2, 20, 4, 12, 4, 20, 12, 20},   // right leg
        {2, 20, 4, 12, 20, 52, 28, 52},   // left leg
        {0, 0, 8, 8, 40, 8, 56, 8},       // hat
        {0, 8, 8, 12, 20, 36, 32, 36},    // jacket
        {-6, 8, 4, 12, 44, 36, 52, 36},   // right sleeve
        {6, 8, 4, 12, 52, 52, 60, 52},    // left sleeve
        {-2, 20, 4, 12, 4, 36, 12, 36},   // right trouser leg
        {2, 20, 4, 12, 4, 52, 12, 52},    // left trouser leg
    };
    /** Degrees turned per unit dragged. */
    private static final float DRAG_SPEED = 1f;

    private float yaw;
    private boolean dragging;

    public SkinPreview(float yaw) {
        this.yaw = yaw;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        final IdentifierRef skin = Providers.saturn.getPlayerSkin();
        final float cos = (float) Math.cos(Math.toRadians(yaw));
        // At exactly cos 0 the front faces are used, but every part is then zero wide and skipped.
        final boolean front = cos >= 0;
        // The figure is 16 by 32 skin pixels; the unit leaves a margin around it.
        final int unit = Math.max(1, Math.min(width / 20, height / 36));
        // Centres the 32-unit-tall figure vertically.
        final int top = (height - 32 * unit) / 2;

        for (int[] part : PARTS) {
            // Parts narrow to nothing side-on and are skipped once they round to zero.
            int w = Math.round(part[2] * unit * Math.abs(cos));
            if (w == 0) continue;
            // A negative cos mirrors the x offsets, so from behind the right arm is on the right.
            int x = width / 2 + Math.round(part[0] * unit * cos) - w / 2;
            // The source region is always the part's full pixel size, squeezed into the narrowed
            // width.
            renderScope.drawTexture(skin, x, top + part[1] * unit, front ? part[4] : part[6], front ? part[5] : part[7],
                    w, part[3] * unit, part[2], part[3], 64, 64);
        }
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Any click on the preview starts a drag.
        dragging = true;
    }

    @Override
    public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragging) {
            // The yaw is not wrapped; cos repeats every 360 degrees, so turning stays continuous.
            // At speed 1, dragging 90 units turns it side-on.
            yaw += (float) deltaX * DRAG_SPEED;
        }
    }

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {
        dragging = false;
    }
}
