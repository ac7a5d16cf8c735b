/*
 * Shows a scrollable popup list of string choices with at most eight rows visible, marking the
 * preselected index with accent text and a check icon. The window into the array starts at first,
 * which the constructor places so the selection sits near the middle and which scroll moves by
 * whole rows. Each render stores the row under the mouse in hovered for getHovered, while click
 * works out the row itself and passes its index to onPick. The selected index is final, so a new
 * pick only shows in a newly built list.
 */
package org.fenbetia.ui.components.inputs;

import java.util.function.IntConsumer;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.elements.Field;
import org.fenbetia.ui.resources.Fonts;
import org.fenbetia.ui.resources.Textures;

public class OptionList extends Element {
    private static final int ITEM_HEIGHT = 30;
    private static final int PADDING = 4;
    private static final int MAX_VISIBLE = 8;
    private static final int CHECK = 14;

    private final String[] options;
    private final int selected;
    private final IntConsumer onPick;

    private int first;
    private double pendingScroll = 0.0;

    private int hovered = -1;

    public OptionList(String[] options, int selected, int width, IntConsumer onPick) {
        this.options = options;
        this.selected = selected;
        this.onPick = onPick;
        this.width = width;
        // Height fits the visible rows plus padding above and below: 20 options give 8 * 30 + 8 =
        // 248, and 3 options give 98.
        this.height = Math.min(options.length, MAX_VISIBLE) * ITEM_HEIGHT + PADDING * 2;
        // Starts three rows above the selection so it lands in the fourth row: with 20 options and
        // selected 10, first is 7 and rows 7 to 14 show. Near either end, clampFirst pulls it back
        // into range.
        this.first = clampFirst(selected - MAX_VISIBLE / 2 + 1);
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value, 1, Theme.getPopupBg(), Theme.withAlpha(0.14f, Theme.FOREGROUND.value));

        int visible = Math.min(options.length, MAX_VISIBLE);
        // Refreshed every frame, so getHovered reports the row under the pointer as of the last
        // render, or -1 when the pointer is outside the rows.
        this.hovered = getIndexAt(ctx.mouseX, ctx.mouseY);
        for (int row = 0; row < visible; row++) {
            int index = first + row;
            final int y = PADDING + row * ITEM_HEIGHT;
            final boolean isSelected = index == selected;

            if (index == hovered) {
                renderScope.drawRoundedRectangle(PADDING, y, width - PADDING * 2, ITEM_HEIGHT,
                        Theme.WIDGET_RADIUS.value - 3, Theme.withAlpha(0.07f, Theme.FOREGROUND.value));
            }

            // Text room leaves out the padding on both sides, the 12px left inset, and the check
            // icon with its 10px gap, so labels never run under the check.
            final int textWidth = width - PADDING * 2 - 12 - CHECK - 10;
            final String text = Fonts.ellipsize(options[index], Theme.FONT.value, Field.TEXT_SCALE, textWidth);
            renderScope.drawText(Field.TEXT_SCALE, text, 14, y + Field.textY(ITEM_HEIGHT, Field.TEXT_SCALE),
                    Theme.FONT.value, isSelected ? Theme.ACCENT.value : Theme.FOREGROUND.value);

            if (isSelected) {
                renderScope.drawTexture(Textures.ICON_CHECK, width - PADDING - 10 - CHECK, y + (ITEM_HEIGHT - CHECK) / 2,
                        0, 0, CHECK, CHECK, Theme.ACCENT.value);
            }
        }

        // The scroll thumb appears only when the list overflows; its length is the visible share
        // of the track with a 16px floor. With 20 options the track is 240 and the thumb 96, and
        // first at its maximum of 12 puts thumbY at 4 + 144 = 148, ending at the bottom padding.
        if (options.length > MAX_VISIBLE) {
            final int track = height - 8;
            final int thumb = Math.max(16, track * MAX_VISIBLE / options.length);
            final int thumbY = 4 + (track - thumb) * first / (options.length - MAX_VISIBLE);
            renderScope.drawRoundedRectangle(width - PADDING, thumbY, 2, thumb, 1, Theme.withAlpha(0.3f, Theme.FOREGROUND.value));
        }
    }

    public int getHovered() {
        return hovered;
    }

    @Override
    public void click(int mouseX, int mouseY) {
        int index = getIndexAt(mouseX, mouseY);
        if (index >= 0) {
            onPick.accept(index);
        }
    }

    @Override
    public void scroll(int mouseX, int mouseY, double horizontalAmount, double verticalAmount) {
        // Wheel amounts build up and only whole rows are applied, with the fraction kept for
        // later; positive amounts move toward the top. Three events of 0.4 give -0.4, -0.8, then
        // -1.2, which moves first up one row and keeps -0.2.
        pendingScroll -= verticalAmount;
        final int whole = (int) pendingScroll;
        pendingScroll -= whole;
        this.first = clampFirst(first + whole);
    }

    /**
     * Maps a point to an option index: -1 outside the padded area, otherwise first plus the row
     * number, checked against the option count.
     */
    private int getIndexAt(int mouseX, int mouseY) {
        if (mouseX < PADDING || mouseX > width - PADDING || mouseY < PADDING || mouseY >= height - PADDING) {
            return -1;
        }
        final int index = first + (mouseY - PADDING) / ITEM_HEIGHT;
        return index < options.length ? index : -1;
    }

    /**
     * Limits first to 0 through length minus visible rows, so the last page is always full: 20
     * options allow 0 to 12, and eight or fewer force 0.
     */
    private int clampFirst(int value) {
        return Math.max(0, Math.min(value, options.length - Math.min(options.length, MAX_VISIBLE)));
    }
}
