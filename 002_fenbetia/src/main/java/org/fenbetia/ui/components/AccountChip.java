/*
 * Draws a fixed-height glass chip with the player's face, username and a small status dot coloured
 * by whether ServiceClient reports a connection. The constructor reads the username once and sizes
 * the chip from its scaled text width. render repeats the same width arithmetic to place the dot,
 * so the two formulas must change together.
 */
package org.fenbetia.ui.components;

import org.fenbetia.client.ServiceClient;
import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Config;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.elements.Field;
import org.fenbetia.ui.resources.Fonts;

/** Corner identity chip: the player's face beside a username, with a service connection dot. */
public class AccountChip extends Element {

    /** Fixed height of the chip. */
    public static final int HEIGHT = 32;

    private static final int HEAD = 18;
    private static final int PADDING = 7;
    private static final int GAP = 8;
    private static final int DOT = 6;
    private static final float NAME_SCALE = 0.55f;
    /**
     * ARGB colour of the dot while connected; otherwise the dot is the foreground colour at 30%
     * alpha.
     */
    private static final int CONNECTED = 0xFF7FD1A8;

    private final String name;

    public AccountChip() {
        String username = Providers.saturn.getClient().getUsername();
        // Falls back to a fixed label when the client reports no username; the name is captured
        // once, so later changes are not shown.
        this.name = username != null ? username : "Player";
        this.height = HEIGHT;
        // Left to right: padding, head, gap, name scaled by 0.55, gap, dot, gap, plus 2. For
        // example, a name 100 units wide gives 7+18+8+55+8+6+8+2 = 112.
        this.width = PADDING + HEAD + GAP + (int) (Fonts.getWidth(name, Theme.FONT.value) * NAME_SCALE) + GAP + DOT + GAP + 2;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        renderScope.drawGlassRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value,
            Config.widgetBlur.value, 1, Theme.getPanelBg(), Theme.getBorder());

        IdentifierRef skin = Providers.saturn.getPlayerSkin();
        // Centres the head vertically: (32 - 18) / 2 = 7.
        int headY = (height - HEAD) / 2;
        renderScope.drawTexture(skin, PADDING, headY, 8, 8, HEAD, HEAD, 8, 8, 64, 64);
        // Draws a second 8x8 region from the 64x64 skin at (40,8) over the face drawn just before,
        // so this call must stay second.
        renderScope.drawTexture(skin, PADDING, headY, 40, 8, HEAD, HEAD, 8, 8, 64, 64);

        int textX = PADDING + HEAD + GAP;
        renderScope.drawText(NAME_SCALE, name, textX, Field.textY(height, NAME_SCALE), Theme.FONT.value, Theme.FOREGROUND.value);

        // Must match the constructor's width formula so the dot lands inside the chip's right
        // edge.
        int dotX = textX + (int) (Fonts.getWidth(name, Theme.FONT.value) * NAME_SCALE) + GAP;
        renderScope.drawRoundedRectangle(dotX, (height - DOT) / 2, DOT, DOT, DOT / 2,
            ServiceClient.isConnected() ? CONNECTED : Theme.withAlpha(0.3f, Theme.FOREGROUND.value));
    }
}
