/*
 * Fills its bounds with the blurred glass panel surface. The static drawBackground lets other code
 * draw the same surface at any size, with blur strength taken from Config.menuBlur.
 */
package org.fenbetia.ui.elements;

import org.fenbetia.config.Config;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

public class Panel extends Element {
    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        drawBackground(renderScope, width, height);
    }

    /**
     * Draws the frosted panel surface.
     */
    public static void drawBackground(RenderScope renderScope, int width, int height) {
        renderScope.drawGlassRectangle(0, 0, width, height,
                Theme.BG_RADIUS.value, Config.menuBlur.value, 1,
                Theme.getPanelBg(), Theme.getBorder());
    }
}
