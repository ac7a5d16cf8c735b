/*
 * Horizontal rule one pixel tall, drawn across the given width in the theme's border colour.
 */
package org.fenbetia.ui.elements;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

public class Divider extends Element {
    public Divider(int width) {
        this.width = width;
        this.height = 1;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        renderScope.drawRectangle(0, 0, width, height, Theme.getBorder());
    }
}
