/*
 * Draws a glass bar of equal-sized icon buttons laid out left to right and dispatches clicks by x
 * position. The constructor sizes the bar from the item count. render and click both position
 * items through getItemX, so hover highlights and hit tests line up.
 */
package org.fenbetia.ui.components;

import java.util.List;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Config;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

/** A row of icon buttons on a glass bar. */
public class Dock extends Element {

    public static final int HEIGHT = 40;

    private static final int PADDING = 5;
    private static final int ITEM = 30;
    private static final int ICON = 15;
    private static final int GAP = 3;

    public record Item(IdentifierRef icon, Runnable onClick) {
    }

    private final List<Item> items;

    public Dock(List<Item> items) {
        this.items = items;
        this.height = HEIGHT;
        // For example, 4 items give 10 + 120 + 9 = 139; an empty list gives 10 - 3 = 7.
        this.width = PADDING * 2 + items.size() * ITEM + (items.size() - 1) * GAP;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        renderScope.drawGlassRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value + 4,
            Config.widgetBlur.value, 1, Theme.getPanelBg(), Theme.withAlpha(0.1f, Theme.FOREGROUND.value));

        for (int i = 0; i < items.size(); i++) {
            int x = getItemX(i);
            // Hover is tested against the item's 30x30 square, both axes.
            boolean hovered = ctx.isHovering(x, PADDING, ITEM, ITEM);
            if (hovered) {
                renderScope.drawRoundedRectangle(x, PADDING, ITEM, ITEM, Theme.WIDGET_RADIUS.value, Theme.withAlpha(0.08f, Theme.FOREGROUND.value));
            }

            int offset = (ITEM - ICON) / 2;
            renderScope.drawTexture(items.get(i).icon(), x + offset, PADDING + offset, 0, 0, ICON, ICON, hovered ? Theme.ACCENT.value : Theme.PRIMARY_FG.value);
        }
    }

    @Override
    public void click(int mouseX, int mouseY) {
        for (int i = 0; i < items.size(); i++) {
            int x = getItemX(i);
            // Only x is checked here, unlike hover. Bounds are inclusive, so x + ITEM still hits
            // item i, and the 3-pixel gaps hit nothing.
            if (mouseX >= x && mouseX <= x + ITEM) {
                items.get(i).onClick().run();
                return;
            }
        }
    }

    private static int getItemX(int index) {
        // Item i starts at 5 + 33i, so item 2 is at x 71.
        return PADDING + index * (ITEM + GAP);
    }
}
