/*
 * Row of pill-shaped, single-choice chips laid out left to right, each as wide as its label plus
 * padding. The chosen label is kept in selected; render fills that chip with the accent colour.
 * Click finds the chip under the mouse x, records it, and notifies onSelect only when the choice
 * changes.
 */
package org.fenbetia.ui.elements;

import java.util.List;
import java.util.function.Consumer;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

public class ChipGroup extends Element {
    private static final int HEIGHT = 28;
    private static final int PADDING = 14;
    private static final int GAP = 8;
    private static final float TEXT_SCALE = 0.62f;

    private final List<String> options;
    private final Consumer<String> onSelect;

    private String selected;

    public ChipGroup(List<String> options, String selected, Consumer<String> onSelect) {
        this.options = options;
        this.selected = selected;
        this.onSelect = onSelect;
        this.height = HEIGHT;
        // Total width is every chip plus the gaps between them, so the trailing gap that chipX
        // adds is taken off.
        this.width = chipX(options.size()) - GAP;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        final int font = Theme.FONT.value;
        final int textY = (HEIGHT - (int) (Fonts.getHeight() * TEXT_SCALE)) / 2;
        for (int i = 0; i < options.size(); i++) {
            final String option = options.get(i);
            final int x = chipX(i);
            final int w = chipWidth(option);
            // Matching is by string equality, so duplicate labels both draw as active, and a null
            // selection marks none.
            final boolean active = option.equals(selected);
            final boolean hovered = ctx.isHovering(x, 0, w, HEIGHT);

            if (active) {
                renderScope.drawRoundedRectangle(x, 0, w, HEIGHT, HEIGHT / 2, Theme.ACCENT.value);
            } else {
                renderScope.drawRoundedRectangle(x, 0, w, HEIGHT, HEIGHT / 2, 1,
                        Theme.withAlpha(0.05f, Theme.FOREGROUND.value),
                        hovered ? Theme.withAlpha(0.25f, Theme.FOREGROUND.value) : Theme.getBorder());
            }

            renderScope.drawText(TEXT_SCALE, option, x + PADDING, textY, font,
                    active ? Theme.ACCENT_FG.value : Theme.PRIMARY_FG.value);
        }
    }

    @Override
    public void click(int mouseX, int mouseY) {
        for (int i = 0; i < options.size(); i++) {
            final String option = options.get(i);
            final int x = chipX(i);
            // Only the x range is tested, with inclusive bounds; clicks in the gaps between chips
            // fall through and change nothing, and with duplicate labels the first match wins.
            if (mouseX >= x && mouseX <= x + chipWidth(option)) {
                // Clicking the active chip returns without calling onSelect.
                if (!option.equals(selected)) {
                    selected = option;
                    onSelect.accept(option);
                }
                return;
            }
        }
    }

    /**
     * Left edge of a chip: the widths of all earlier chips plus one gap each, summed from the
     * start on every call.
     */
    private int chipX(int index) {
        int x = 0;
        for (int i = 0; i < index; i++) {
            x += chipWidth(options.get(i)) + GAP;
        }
        return x;
    }

    private static int chipWidth(String option) {
        return (int) (Fonts.getWidth(option, Theme.FONT.value) * TEXT_SCALE) + 2 * PADDING;
    }
}
