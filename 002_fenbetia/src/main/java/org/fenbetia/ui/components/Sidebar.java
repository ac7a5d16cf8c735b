package org.fenbetia.ui.components;

import java.util.List;
import java.util.function.Supplier;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.SaturnScreen;
import org.fenbetia.ui.elements.Panel;
import org.fenbetia.ui.resources.Textures;
import org.fenbetia.ui.screens.ClientSettings;
import org.fenbetia.ui.screens.CosmeticsMenu;
import org.fenbetia.ui.screens.ModMenu;

/**
 * The panel screens' left rail: an icon for the mods, client settings and cosmetics screens, the
 * selected one highlighted, and a close button at the bottom.
 */
public class Sidebar extends Element {
    private static final int ITEM = 40;
    private static final int GAP = 6;
    private static final int ICON = 18;
    /**
     * Same order as icons, and selected indexes both lists.
     */
    private static final List<Supplier<SaturnScreen>> SCREENS = List.of(ModMenu::new, ClientSettings::new, CosmeticsMenu::new);

    private final List<IdentifierRef> icons = List.of(Textures.ICON_MODS, Textures.ICON_SETTINGS, Textures.ICON_COSMETICS);
    /**
     * An index outside the lists highlights no item.
     */
    private final int selected;
    private final Runnable onClose;

    public Sidebar(int selected, Runnable onClose) {
        this.selected = selected;
        this.onClose = onClose;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        Panel.drawBackground(renderScope, width, height);
        for (int i = 0; i < icons.size(); i++) {
            drawItem(renderScope, ctx, icons.get(i), itemY(i), i == selected);
        }
        drawItem(renderScope, ctx, Textures.ICON_CLOSE, closeY(), false);
    }

    private void drawItem(RenderScope renderScope, ElementContext ctx, IdentifierRef icon, int y, boolean active) {
        // Items are centred across the rail.
        final int x = (width - ITEM) / 2;
        final boolean hovered = ctx.isHovering(x, y, ITEM, ITEM);
        if (active || hovered) {
            // The selected item's backdrop is stronger and in the accent colour; a hovered one
            // gets a faint foreground tint.
            renderScope.drawRoundedRectangle(x, y, ITEM, ITEM, Theme.WIDGET_RADIUS.value,
                    Theme.withAlpha(active ? 0.18f : 0.06f, active ? Theme.ACCENT.value : Theme.FOREGROUND.value));
        }
        renderScope.drawTexture(icon, x + (ITEM - ICON) / 2, y + (ITEM - ICON) / 2, 0, 0, ICON, ICON,
                active ? Theme.ACCENT.value : (hovered ? Theme.FOREGROUND.value : Theme.getMutedFg()));
    }

    @Override
    public void click(int mouseX, int mouseY) {
        // Everything from the close item's top down closes, including the margin below it.
        if (mouseY >= closeY()) {
            onClose.run();
            return;
        }
        // The selected item opens its screen again too, so from a mod's settings it leads back to
        // the mod list.
        for (int i = 0; i < SCREENS.size(); i++) {
            // Only y is tested; any x across the rail counts, and the gaps between items hit
            // nothing.
            if (mouseY >= itemY(i) && mouseY < itemY(i) + ITEM) {
                // A new screen object is made on every click.
                Providers.saturn.getClient().setScreen(SCREENS.get(i).get());
            }
        }
    }

    /** Items start one side margin from the top, so the inset is the same all round. */
    private int itemY(int index) {
        // Example: a 52-wide rail gives a margin of 6, so items start at 6, 52 and 98.
        return (width - ITEM) / 2 + index * (ITEM + GAP);
    }

    private int closeY() {
        // The close item sits one side margin up from the bottom.
        return height - (width - ITEM) / 2 - ITEM;
    }
}
