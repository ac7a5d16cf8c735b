/*
 * Wide toggle button showing a label for the current state, with a switch at its right edge. The
 * state is read from value on every render and never stored, so a click only shows its effect if
 * onToggle changes what value returns.
 */
package org.fenbetia.ui.elements;

import java.util.function.BooleanSupplier;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.components.inputs.Toggle;
import org.fenbetia.ui.resources.Fonts;

public class SwitchButton extends Element {
    private static final int HEIGHT = 34;
    private static final int PADDING_LEFT = 14;
    private static final int PADDING_RIGHT = 5;
    private static final int GAP = 10;
    private static final float TEXT_SCALE = 0.66f;

    private final String onText;
    private final String offText;
    private final BooleanSupplier value;
    private final Runnable onToggle;

    public SwitchButton(String onText, String offText, BooleanSupplier value, Runnable onToggle) {
        this.onText = onText;
        this.offText = offText;
        this.value = value;
        this.onToggle = onToggle;
        this.height = HEIGHT;
        // Sized for the longer of the two labels, so the width and the switch position stay the
        // same when the state flips.
        final int textWidth = Math.max(Fonts.getWidth(onText, Theme.FONT.value),
                Fonts.getWidth(offText, Theme.FONT.value));
        this.width = PADDING_LEFT + (int) (textWidth * TEXT_SCALE) + GAP
                + Toggle.WIDTH + PADDING_RIGHT;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        final boolean on = value.getAsBoolean();
        // The on-state tint is 2.5 times this hover-dependent alpha in the accent colour: 0.25
        // when hovered, 0.15 otherwise.
        final float tint = ctx.isHovering() ? 0.1f : 0.06f;

        renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value,
                on ? Theme.withAlpha(tint * 2.5f, Theme.ACCENT.value) : Theme.withAlpha(tint, Theme.FOREGROUND.value));

        renderScope.drawText(TEXT_SCALE, on ? onText : offText, PADDING_LEFT, Field.textY(height, TEXT_SCALE),
                Theme.FONT.value, on ? Theme.ACCENT.value : Theme.PRIMARY_FG.value);

        // The switch is right-aligned and centred vertically.
        Toggle.drawSwitch(renderScope, width - PADDING_RIGHT - Toggle.WIDTH, (height - Toggle.HEIGHT) / 2, on);
    }

    @Override
    public void click(int mouseX, int mouseY) {
        onToggle.run();
    }
}
