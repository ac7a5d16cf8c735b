/*
 * A HUD mod that draws the local time, shifted by an hour offset, in 24- or 12-hour form, centred
 * in a 64 by 20 box at (4, 4) with an optional translucent rounded backdrop. Its settings are
 * added to the config after the base constructors have added Enabled and Scale, and GuiMixin draws
 * it through render.
 */
package org.fenbetia.mod.mods;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.config.property.ColorProperty;
import org.fenbetia.config.property.IntProperty;
import org.fenbetia.config.property.SelectProperty;
import org.fenbetia.mod.HudMod;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

/** Shows the time of day on the HUD. */
public class ClockMod extends HudMod {

    /**
     * Built before FORMATS is assigned, so the constructor and field initializers must not read
     * FORMATS; only render does.
     */
    public static final ClockMod INSTANCE = new ClockMod();

    /**
     * Indexed by the Format select's value, so its order must match the option labels: 0 is
     * "HH:mm", 1 is "h:mm a".
     */
    private static final DateTimeFormatter[] FORMATS = {
        DateTimeFormatter.ofPattern("HH:mm", Locale.ROOT), DateTimeFormatter.ofPattern("h:mm a", Locale.ROOT)
    };

    private final SelectProperty format = config.add("Format", new SelectProperty("How the time is written", 0, "24-hour", "12-hour"));
    private final IntProperty offset = config.add("Hour offset", new IntProperty("Hours added to the local time", 0));
    private final ColorProperty color = config.add("Color", new ColorProperty("Text color", 0xFFFFFFFF));
    private final BoolProperty background = config.add("Background", new BoolProperty("Draw a backdrop behind the time", true));

    private ClockMod() {
        super("Clock", "Shows the time of day on the HUD", "1.0", IdentifierRef.ofSaturn("textures/gui/mods/clock.png"),
                true, 4, 4, 64, 20, "HUD");
    }

    @Override
    public void render(RenderScope renderScope) {
        int width = getDimensions().width;
        int height = getDimensions().height;
        if (background.value) {
            renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value, 0x80000000);
        }
        // plusHours wraps past midnight: an offset of 3 at 22:30 shows 01:30, and a negative
        // offset turns back.
        String time = LocalTime.now().plusHours(offset.value).format(FORMATS[format.value]);
        int textWidth = Fonts.getWidth(time, Theme.FONT.value);
        // Centred by integer division: text 30 wide in the 64-wide box starts at x 17.
        renderScope.drawText(1f, time, (width - textWidth) / 2, (height - Fonts.getHeight()) / 2, Theme.FONT.value, color.value);
    }
}
