package org.fenbetia.ui.components.inputs;

import java.util.Locale;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.config.Theme;
import org.fenbetia.config.property.KeybindingProperty;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.elements.Field;
import org.lwjgl.glfw.GLFW;

/**
 * A key setting: a click makes it listen, and the next key pressed becomes the value (Escape only
 * stops listening). It is an input so that the screen hands it the keys.
 */
public class KeybindingSelector extends Input {
    private final KeybindingProperty prop;

    public KeybindingSelector(KeybindingProperty prop) {
        this.prop = prop;
        this.width = 116;
        this.height = Field.HEIGHT;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        Field.drawBox(renderScope, width, height, ctx.isHovering(), focused);
        Field.drawCenteredText(renderScope, focused ? "Press a key" : getKeyName(prop.value), width, height,
                Theme.FONT.value, focused ? Theme.ACCENT.value : Theme.FOREGROUND.value);
    }

    @Override
    protected boolean keyPressed(int key) {
        // Every other key becomes the value, Enter and Backspace included; Escape only cancels.
        if (key != GLFW.GLFW_KEY_ESCAPE) {
            prop.value = key;
        }
        // One key ends listening, whatever it was.
        unfocus();
        return true;
    }

    @Override
    public void charTyped(char chr) {
    }

    @Override
    public void checkReset() {
    }

    /** GLFW names only the printable keys; the common others get a short name here. */
    private static String getKeyName(int key) {
        final String name = Providers.glfw.getKeyName(key);
        if (name != null) {
            return name.toUpperCase(Locale.ROOT);
        }
        return switch (key) {
            case GLFW.GLFW_KEY_LEFT_SHIFT -> "Left Shift";
            case GLFW.GLFW_KEY_RIGHT_SHIFT -> "Right Shift";
            case GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_KEY_RIGHT_CONTROL -> "Ctrl";
            case GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_KEY_RIGHT_ALT -> "Alt";
            case GLFW.GLFW_KEY_SPACE -> "Space";
            case GLFW.GLFW_KEY_ENTER -> "Enter";
            // Any other unnamed key shows its code.
            default -> "Key " + key;
        };
    }
}
