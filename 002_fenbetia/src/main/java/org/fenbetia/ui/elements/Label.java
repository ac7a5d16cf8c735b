/*
 * Single line of text whose content, font and colour are read from suppliers on each render, so
 * changes show without rebuilding the element.
 */
package org.fenbetia.ui.elements;

import java.util.function.IntSupplier;
import java.util.function.Supplier;

import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

public class Label extends Element {
    private final Supplier<String> text;
    private final float textScale;
    private final IntSupplier font;
    private final IntSupplier color;

    public Label(Supplier<String> text, float textScale, IntSupplier font, IntSupplier color) {
        this.text = text;
        this.textScale = textScale;
        this.font = font;
        this.color = color;
        // Height is the scaled font height; width is not set here.
        this.height = (int) (Fonts.getHeight() * textScale);
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        renderScope.drawText(textScale, text.get(), 0, 0, font.getAsInt(), color.getAsInt());
    }
}
