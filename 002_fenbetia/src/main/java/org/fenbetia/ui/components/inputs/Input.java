package org.fenbetia.ui.components.inputs;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.elements.Field;
import org.fenbetia.ui.resources.Fonts;
import org.lwjgl.glfw.GLFW;

/**
 * Base of the text fields. A click focuses the field; one field at a time is focused, and the
 * screen hands it the keys and typed characters through the static methods.
 */
public abstract class Input extends Element {
    /**
     * Static, so at most one field is focused across all inputs.
     */
    private static Input focusedInput;

    protected String text = "";
    protected int cursorPosition = 0;
    protected boolean focused = false;
    protected int textX = 12;
    protected float textScale = Field.TEXT_SCALE;

    /** The focused field, if any, loses focus and checks its text. */
    public static void unfocus() {
        Input input = focusedInput;
        if (input != null) {
            // Cleared before checkReset, so the field is no longer focused while it checks its
            // text.
            focusedInput = null;
            input.focused = false;
            input.checkReset();
        }
    }

    /** Whether a field was focused and took the key. */
    public static boolean keyPressedFocused(int key) {
        return focusedInput != null && focusedInput.keyPressed(key);
    }

    public static void charTypedFocused(char chr) {
        if (focusedInput != null) {
            focusedInput.charTyped(chr);
        }
    }

    @Override
    public void click(int mouseX, int mouseY) {
        // Clicking another field first unfocuses the old one, so its text is checked.
        if (focusedInput != this) {
            unfocus();
        }
        focusedInput = this;
        focused = true;
        // Every click puts the cursor at the end; there is no positioning by click.
        cursorPosition = text.length();
    }

    /** A focused field takes every key, so Escape does not close the screen. */
    protected boolean keyPressed(int key) {
        switch (key) {
            case GLFW.GLFW_KEY_BACKSPACE -> {
                if (cursorPosition > 0) {
                    // Deletes the character before the cursor; at 0 nothing happens and
                    // backspace() is not called.
                    text = text.substring(0, cursorPosition - 1) + text.substring(cursorPosition);
                    cursorPosition--;
                    backspace();
                }
            }
            case GLFW.GLFW_KEY_LEFT -> cursorPosition = Math.max(0, cursorPosition - 1);
            case GLFW.GLFW_KEY_RIGHT -> cursorPosition = Math.min(text.length(), cursorPosition + 1);
            // Both end editing, and unfocus checks the text.
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_ESCAPE -> unfocus();
            default -> {
            }
        }
        // True for every key, handled or not, so the screen never acts on a key while a field is
        // focused.
        return true;
    }

    /** Inserts the character at the cursor. */
    public void charTyped(char chr) {
        text = text.substring(0, cursorPosition) + chr + text.substring(cursorPosition);
        cursorPosition++;
    }

    /** Called after backspace has deleted a character. */
    public void backspace() {
    }

    /** On losing focus: puts back text that is not a valid value. */
    public abstract void checkReset();

    /** The text at textX, centred vertically, with a cursor while focused. */
    protected void drawText(RenderScope renderScope) {
        final int font = Theme.FONT.value;
        final int y = Field.textY(height, textScale);
        renderScope.drawText(textScale, text, textX, y, font, Theme.FOREGROUND.value);
        if (focused) {
            // The cursor sits after the scaled width of the text before it.
            int cursorX = textX + (int) (Fonts.getWidth(text.substring(0, cursorPosition), font) * textScale);
            // The bar reaches one pixel above and below the text.
            renderScope.fill(cursorX, y - 1, cursorX + 1, y + (int) (Fonts.getHeight() * textScale) + 1, Theme.ACCENT.value);
        }
    }
}
