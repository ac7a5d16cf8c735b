/*
 * Draws a clickable button with a frosted glass body and a centred label, and runs the given
 * callback when clicked. render reads the hover state once, then paints the body through
 * drawSurface and the label over it, using a lighter text colour while hovered. drawSurface is
 * static and takes its size and hover state as arguments, so it needs no Button instance to paint
 * the same body.
 */
package org.fenbetia.ui.elements;

import org.fenbetia.config.Config;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

/** Glass button with centred text; the caller sizes it. */
public class Button extends Element {
    private final String text;
    private final Runnable onClick;

    public Button(String text, Runnable onClick) {
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        // Read once, so the body and the text use the same hover state within one frame.
        final boolean hovered = ctx.isHovering();
        drawSurface(renderScope, width, height, hovered);
        Field.drawCenteredText(renderScope, text, width, height, Theme.FONT.value,
                hovered ? Theme.FOREGROUND.value : Theme.PRIMARY_FG.value);
    }

    @Override
    public void click(int mouseX, int mouseY) {
        // The click position is ignored: a click anywhere on the button runs the callback.
        onClick.run();
    }

    /** The frosted button body, brighter and with a stronger border on hover. */
    public static void drawSurface(RenderScope renderScope, int width, int height, boolean hovered) {
        renderScope.drawGlassRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value, Config.widgetBlur.value, 1,
                hovered ? Theme.withAlpha(0.85f, Theme.PRIMARY.value) : Theme.getPanelBg(),
                hovered ? Theme.withAlpha(0.25f, Theme.FOREGROUND.value) : Theme.getBorder());
    }
}
