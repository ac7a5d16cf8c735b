/*
 * Lays out colour-property tiles in a two-column grid inside a Scroll and skips any property that
 * is not a ColorProperty. For each colour, draw creates a new ColorInput and a label Tile and
 * hands both to the scroll in row-major order. It returns the y just below the last row, so
 * callers can keep stacking content from there.
 */
package org.fenbetia.ui.components;

import java.util.Map;

import org.fenbetia.config.Theme;
import org.fenbetia.config.property.ColorProperty;
import org.fenbetia.config.property.Property;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.components.inputs.ColorInput;
import org.fenbetia.ui.elements.Scroll;
import org.fenbetia.ui.resources.Fonts;

/** A two-column field of label-and-input tiles, one per colour. */
public final class ColorGrid {

    private static final int COLUMNS = 2;
    private static final int TILE_HEIGHT = 48;
    private static final int GAP = 8;
    private static final int INSET = 8;

    private ColorGrid() {
    }

    /**
     * Positions a colour tile for each colour within the given width and returns the y of the end.
     */
    public static int draw(Scroll scroll, Map<String, Property> properties, int width, int y) {
        // Two columns share the width minus one gap; for example, width 300 gives tiles of 146,
        // with the second column starting at x 154.
        int tileWidth = (width - GAP) / COLUMNS;
        // Counts only colour properties, so skipped entries leave no holes in the grid.
        int i = 0;

        for (Map.Entry<String, Property> entry : properties.entrySet()) {
            if (!(entry.getValue() instanceof ColorProperty color))
                continue;

            int x = (i % COLUMNS) * (tileWidth + GAP);
            int tileY = y + (i / COLUMNS) * (TILE_HEIGHT + INSET);

            ColorInput input = new ColorInput(color);
            scroll.draw(new Tile(entry.getKey(), tileWidth, input.width).position(x, tileY));
            // Right-aligns the input INSET from the tile's right edge and centres it vertically;
            // it is added to the scroll after its tile.
            scroll.draw(input.position(x + tileWidth - INSET - input.width, tileY + (TILE_HEIGHT - input.height) / 2));
            i++;
        }

        // Ceiling division: 3 colours give 2 rows, and 0 colours give 0 rows, so y is returned
        // unchanged.
        int rows = (i + COLUMNS - 1) / COLUMNS;
        // Placement spaces rows by INSET while this end value spaces them by GAP; both are 8, and
        // they must stay equal for the returned y to match the placed tiles.
        return y + rows * TILE_HEIGHT + Math.max(0, rows - 1) * GAP;
    }

    private static class Tile extends Element {

        private static final float NAME_SCALE = 0.7f;

        private final String name;      // The property's name
        private final int inputWidth;   // Width of the colour input inside the tile

        Tile(String name, int width, int inputWidth) {
            this.name = name;
            this.inputWidth = inputWidth;
            this.width = width;
            this.height = TILE_HEIGHT;
        }

        @Override
        public void render(RenderScope renderScope, ElementContext ctx) {
            renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value, 1,
                Theme.withAlpha(0.72f, Theme.PRIMARY.value), Theme.withAlpha(0.06f, Theme.FOREGROUND.value));

            // The label gets the tile width minus the input, both insets and 12 more, so the
            // ellipsized name stops before the input.
            String text = Fonts.ellipsize(name, Theme.FONT.value, NAME_SCALE, width - inputWidth - INSET * 2 - 12);
            int nameY = (height - (int) (Fonts.getHeight() * NAME_SCALE)) / 2;
            renderScope.drawText(NAME_SCALE, text, INSET + 4, nameY, Theme.FONT.value, Theme.FOREGROUND.value);
        }
    }
}
