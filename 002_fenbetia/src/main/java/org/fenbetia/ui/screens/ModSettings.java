package org.fenbetia.ui.screens;

import java.util.Map;
import java.util.Set;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.config.property.Property;
import org.fenbetia.mod.HudMod;
import org.fenbetia.mod.Mod;
import org.fenbetia.ui.PanelScreen;
import org.fenbetia.ui.components.HudPreviewCard;
import org.fenbetia.ui.components.ModHeader;
import org.fenbetia.ui.components.PropertyList;
import org.fenbetia.ui.elements.ActionButton;
import org.fenbetia.ui.elements.Divider;
import org.fenbetia.ui.elements.Scroll;
import org.fenbetia.ui.elements.SwitchButton;
import org.fenbetia.ui.resources.Textures;

/**
 * The settings screen for a single mod: its on/off switch, a header, a HUD
 * preview when the mod is a HUD mod, and every setting it defines.
 */
public class ModSettings extends PanelScreen {

    private static final String ENABLED = "Enabled";
    private static final int HEADER_Y = 40;
    private static final int PREVIEW_WIDTH = 280;
    private static final int PREVIEW_MAX_HEIGHT = 220;
    private static final int COLUMN_GAP = 22;

    private final Mod mod;

    public ModSettings(Mod mod) {
        super(mod.getName() + " Settings", 0);
        this.mod = mod;
    }

    @Override
    protected void panel() {
        draw(new ActionButton(Textures.ICON_CHEVRON_LEFT, "Mods", false, () -> Providers.saturn.getClient().setScreen(new ModMenu()))
            .position(contentX - 12, contentY - 4));

        int headerY = contentY + HEADER_Y;

        // The on/off switch, vertically centred on the header.
        var enabled = new SwitchButton("Enabled", "Disabled", mod::isEnabled, () -> mod.setEnabled(!mod.isEnabled()));
        // Centres the switch on the header height.
        int switchY = headerY + (ModHeader.HEIGHT - enabled.height) / 2;
        draw(enabled.position(contentX + contentWidth - enabled.width, switchY));

        // Resets the mod's settings to their defaults.
        var reset = new ActionButton(Textures.ICON_RESET, "Reset", true, this::reset);
        // Reset sits 10 pixels left of the switch, and the header width stops 16 pixels before
        // reset so they never overlap.
        draw(reset.position(enabled.x - 10 - reset.width, switchY));

        draw(new ModHeader(mod, reset.x - 16 - contentX).position(contentX, headerY));

        int dividerY = headerY + ModHeader.HEIGHT + 16;
        draw(new Divider(contentWidth).position(contentX, dividerY));

        int bottom = dividerY + 1;
        int height = contentY + contentHeight - bottom;
        int listWidth = contentWidth;

        // The preview is capped at PREVIEW_MAX_HEIGHT and leaves 16 pixels below the divider; the
        // list width shrinks to make room for it.
        if (mod instanceof HudMod hudMod) {
            // HUD mods get a preview column beside the settings.
            listWidth -= PREVIEW_WIDTH + COLUMN_GAP;
            draw(new HudPreviewCard(hudMod)
                .dimensions(PREVIEW_WIDTH, Math.min(PREVIEW_MAX_HEIGHT, height - 16))
                .position(contentX + contentWidth - PREVIEW_WIDTH, bottom + 16));
        }

        var scroll = new Scroll(0).noBackground();
        PropertyList.draw(
            scroll, mod.getConfig().getProperties(), Set.of(ENABLED), scrollContentWidth(listWidth), 0
        );

        draw(scroll.dimensions(scrollWidth(listWidth), height).position(contentX, bottom));
    }

    /**
     * Resets every property to its default except the enabled flag.
     */
    private void reset() {
        for (var entry : mod.getConfig().getProperties().entrySet()) {
            // The enabled flag is skipped, so resetting never turns the mod on or off.
            if (!entry.getKey().equals(ENABLED)) {
                entry.getValue().reset();
            }
        }

        init();
    }
}
