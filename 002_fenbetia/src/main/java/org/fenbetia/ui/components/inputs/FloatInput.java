package org.fenbetia.ui.components.inputs;

import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.elements.Field;

/** A typed decimal number; the setting follows the text whenever it parses. */
public class FloatInput extends Input {
    private final FloatProperty prop;

    public FloatInput(FloatProperty prop) {
        this.prop = prop;
        // The text starts as Float.toString's form of the value, such as "1.0".
        this.text = Float.toString(prop.value);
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
        // Only digits, a point and a sign are taken, so "NaN" or "1e9" can never be typed.
        if (Character.isDigit(chr) || chr == '.' || chr == '-') {
            super.charTyped(chr);
            // The setting changes with every accepted keystroke; text that does not parse yet,
            // such as "-", leaves the last value in place.
            apply();
        }
    }

    @Override
    public void backspace() {
        // A deletion can make the text parse again, so it is applied too.
        apply();
    }

    @Override
    public void checkReset() {
        // On losing focus, text that does not parse goes back to the last value set.
        if (!apply()) {
            text = Float.toString(prop.value);
            cursorPosition = text.length();
        }
    }

    private boolean apply() {
        try {
            prop.value = Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
