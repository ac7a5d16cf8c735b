/*
 * Square 40px button that shows a centred icon over the surface drawn by Button.drawSurface and
 * runs onClick when clicked; the icon turns to the accent colour on hover.
 */
package org.fenbetia.ui.elements;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

public class IconButton extends Element {
    private static final float ICON_RATIO = 0.48f;

    private final IdentifierRef icon;
    private final Runnable onClick;

    public IconButton(IdentifierRef icon, Runnable onClick) {
        this.icon = icon;
        this.onClick = onClick;
        this.width = 40;
        this.height = 40;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        boolean hovered = ctx.isHovering();

        Button.drawSurface(renderScope, width, height, hovered);

        // The icon side is 48% of the shorter edge: 40 * 0.48 = 19.2 truncates to 19, giving an
        // offset of (40 - 19) / 2 = 10.
        final int size = (int) (Math.min(width, height) * ICON_RATIO);
        renderScope.drawTexture(icon, (width - size) / 2, (height - size) / 2,
                0, 0, size, size, hovered ? Theme.ACCENT.value : Theme.PRIMARY_FG.value);
    }

    @Override
    public void click(int mouseX, int mouseY) {
        onClick.run();
    }
}
