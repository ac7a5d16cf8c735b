/*
 * Flat button with an icon followed by a label, sized to its text, that runs onClick when clicked.
 * Outlined buttons draw a bordered surface that brightens on hover; the plain kind draws only icon
 * and text. On hover, both kinds switch the icon and text to the foreground colour.
 */
package org.fenbetia.ui.elements;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

public class ActionButton extends Element {
    private static final int HEIGHT = 34;
    private static final int PADDING = 12;
    private static final int ICON = 15;
    private static final int ICON_GAP = 7;
    private static final float TEXT_SCALE = 0.66f;

    private final IdentifierRef icon;
    private final String text;
    private final boolean outlined;
    private final Runnable onClick;

    public ActionButton(IdentifierRef icon, String text, boolean outlined, Runnable onClick) {
        this.icon = icon;
        this.text = text;
        this.outlined = outlined;
        this.onClick = onClick;
        this.height = HEIGHT;
        // Width is both paddings, the icon and its gap, plus the label width at the drawing scale,
        // so the label ends one padding from the right edge.
        this.width = PADDING * 2 + ICON + ICON_GAP + (int) (Fonts.getWidth(text, Theme.FONT.value) * TEXT_SCALE);
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        final boolean hovered = ctx.isHovering();

        if (outlined) {
            renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value, 1,
                    hovered ? Theme.withAlpha(0.06f, Theme.FOREGROUND.value) : 0,
                    Theme.withAlpha(hovered ? 0.25f : 0.12f, Theme.FOREGROUND.value));
        }

        // Icon and label share one colour: foreground on hover, otherwise primary for outlined
        // buttons and muted for plain ones.
        final int color = hovered ? Theme.FOREGROUND.value : (outlined ? Theme.PRIMARY_FG.value : Theme.getMutedFg());
        renderScope.drawTexture(icon, PADDING, (height - ICON) / 2, 0, 0,
                ICON, ICON, color);
        renderScope.drawText(TEXT_SCALE, text, PADDING + ICON + ICON_GAP, Field.textY(height, TEXT_SCALE),
                Theme.FONT.value, color);
    }

    @Override
    public void click(int mouseX, int mouseY) {
        onClick.run();
    }
}
