package org.fenbetia.ui.components.inputs;

import org.fenbetia.config.property.IntProperty;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.elements.Field;

/** A typed whole number; the setting follows the text whenever it parses. */
public class IntInput extends Input {
    private final IntProperty prop;

    public IntInput(IntProperty prop) {
        this.prop = prop;
        this.text = Integer.toString(prop.value);
        this.width = 116;
        this.height = Field.HEIGHT;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        Field.drawBox(renderScope, width, height, ctx.isHovering(), focused);
        drawText(renderScope);
    }

    @Override
    public void charTyped(char chr) {
        // A minus inside the text is accepted but will not parse, so the value stays until the
        // text is corrected.
        if (Character.isDigit(chr) || chr == '-') {
            super.charTyped(chr);
            apply();
        }
    }

    @Override
    public void backspace() {
        apply();
    }

    @Override
    public void checkReset() {
        // Text left half typed, such as "" or "-", goes back to the value it last set.
        if (!apply()) {
            text = Integer.toString(prop.value);
            cursorPosition = text.length();
        }
    }

    private boolean apply() {
        try {
            // Text beyond the int range throws as well, so the value stays and the text reverts on
            // unfocus.
            prop.value = Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
