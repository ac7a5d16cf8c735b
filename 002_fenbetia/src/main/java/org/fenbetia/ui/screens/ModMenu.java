/*
 * Builds the mod list panel. panel() places a title, a search field and a borderless scroll
 * holding one Row for each mod whose name contains the query, ignoring case. Each edit to the
 * search field stores the text and calls init(), which builds the filtered rows again; the field
 * object itself lives across those rebuilds. A row shows the mod's icon, name, description and an
 * on/off switch, and clicking it opens that mod's settings screen.
 */
package org.fenbetia.ui.screens;

import java.util.Locale;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.config.Theme;
import org.fenbetia.mod.Mod;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.PanelScreen;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.components.inputs.SearchInput;
import org.fenbetia.ui.components.inputs.Toggle;
import org.fenbetia.ui.elements.Label;
import org.fenbetia.ui.elements.Scroll;
import org.fenbetia.ui.resources.Fonts;

/** The mod list: a row per mod whose name matches the search; clicking one opens its settings. */
public class ModMenu extends PanelScreen {

    /**
     * The distance from the content top to the list, leaving room for the title and the search
     * field above it.
     */
    private static final int LIST_Y = 58;
    private static final int ROW_HEIGHT = 60;
    private static final int ROW_GAP = 8;

    /**
     * Starts empty, and an empty query matches every mod, so the menu first shows the full list.
     */
    private String query = "";
    /** Kept across init(), which every edit runs, so the field keeps its text and focus. */
    private final SearchInput search = new SearchInput("Search mods", text -> {
        query = text;
        init();
    });

    public ModMenu() {
        super("Mods", 0);
    }

    @Override
    protected void panel() {
        draw(new Label(() -> "Mods", 1.15f, () -> Theme.FONT.value, () -> Theme.FOREGROUND.value)
            .position(contentX, contentY + 2));
        // Right-aligned: its x is the content's right edge minus the field's own width.
        draw(search.position(contentX + contentWidth - search.width, contentY));

        var scroll = new Scroll(0).noBackground();
        // Rows stack from the top of the scroll at ROW_HEIGHT plus ROW_GAP apart, so the third
        // match sits at y = 2 × (60 + 8) = 136.
        int y = 0;
        for (Mod mod : Mod.all()) {
            // Both sides are lowercased with the root locale, so "CLO" matches "Clock" whatever
            // the user's locale is.
            if (mod.getName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                scroll.draw(new Row(mod).dimensions(scrollContentWidth(contentWidth), ROW_HEIGHT).position(0, y));
                y += ROW_HEIGHT + ROW_GAP;
            }
        }
        // The scroll fills the content below LIST_Y: it starts 58 pixels under the content top and
        // is contentHeight − 58 tall.
        draw(scroll.dimensions(scrollWidth(contentWidth), contentHeight - LIST_Y).position(contentX, contentY + LIST_Y));
    }

    /** A mod's row: icon, name and description, and a switch showing whether it is on. */
    private static class Row extends Element {
        private static final int ICON = 20;
        private static final int TEXT_X = 56;

        private final Mod mod;

        Row(Mod mod) {
            this.mod = mod;
        }

        @Override
        public void render(RenderScope renderScope, ElementContext ctx) {
            renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value, 1,
                Theme.withAlpha(0.72f, Theme.PRIMARY.value),
                Theme.withAlpha(ctx.isHovering() ? 0.22f : 0.06f, Theme.FOREGROUND.value));
            // The icon is centred in the TEXT_X-wide left column, (56 − 20) / 2 = 18 pixels in. It
            // is tinted with the accent colour when the mod is on and muted otherwise.
            renderScope.drawTexture(mod.getIconTexture(), (TEXT_X - ICON) / 2, (height - ICON) / 2, 0, 0, ICON, ICON,
                mod.isEnabled() ? Theme.ACCENT.value : Theme.getMutedFg());

            // Text stops 16 pixels before the 42-pixel switch, which sits 16 from the right edge.
            int textWidth = width - TEXT_X - 74;
            // Name and description are each shortened at their own scale to the same width, so
            // neither runs under the switch.
            renderScope.drawText(0.8f, Fonts.ellipsize(mod.getName(), Theme.FONT.value, 0.8f, textWidth),
                TEXT_X, 14, Theme.FONT.value, Theme.FOREGROUND.value);
            renderScope.drawText(0.64f, Fonts.ellipsize(mod.getDescription(), Theme.getBodyFont(), 0.64f, textWidth),
                TEXT_X, 34, Theme.getBodyFont(), Theme.getMutedFg());
            // The switch is placed 58 pixels from the right edge and centred for a 24-pixel
            // height. It only shows the state: click() opens settings and never toggles the mod.
            Toggle.drawSwitch(renderScope, width - 58, (height - 24) / 2, mod.isEnabled());
        }

        @Override
        public void click(int mouseX, int mouseY) {
            Providers.saturn.getClient().setScreen(new ModSettings(mod));
        }
    }
}
