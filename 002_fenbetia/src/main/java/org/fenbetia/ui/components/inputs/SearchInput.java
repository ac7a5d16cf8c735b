/*
 * Single-line search box that draws a magnifier icon at its left and hands the whole text to
 * onChange after each typed character. Cursor, focus and text drawing come from Input; this class
 * moves the text start past the icon and shows a muted placeholder while the box is empty and
 * unfocused.
 */
package org.fenbetia.ui.components.inputs;

import java.util.function.Consumer;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.elements.Field;
import org.fenbetia.ui.resources.Textures;

public class SearchInput extends Input {
    private static final int ICON_SIZE = 16;
    private static final int ICON_X = 12;

    private final String placeholder;
    private final Consumer<String> onChange;

    public SearchInput(String placeholder, Consumer<String> onChange) {
        this.placeholder = placeholder;
        this.onChange = onChange;
        // Text starts after the icon and an 8px gap: 12 + 16 + 8 = 36.
        this.textX = ICON_X + ICON_SIZE + 8;
        this.width = 240;
        this.height = Field.HEIGHT + 4;
    }

    @Override
    public void charTyped(char chr) {
        // Input stops at 64 characters; further keys are dropped without notifying onChange.
        if (text.length() >= 64) {
            return;
        }

        // Inserts at the cursor rather than at the end, then moves the cursor past the new
        // character.
        this.text = text.substring(0, cursorPosition) + chr + text.substring(cursorPosition);
        this.cursorPosition++;
        onChange.accept(text);
    }

    @Override
    public void backspace() {
        onChange.accept(text);
    }

    @Override
    public void checkReset() {
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        Field.drawBox(renderScope, width, height, ctx.isHovering(), focused);

        renderScope.drawTexture(Textures.ICON_SEARCH, ICON_X, (height - ICON_SIZE) / 2, 0, 0,
                ICON_SIZE, ICON_SIZE, Theme.getMutedFg());

        if (text.isEmpty() && !focused) {
            renderScope.drawText(textScale, placeholder, textX, Field.textY(height, textScale),
                    Theme.getBodyFont(), Theme.getMutedFg());
        } else {
            drawText(renderScope);
        }
    }
}
