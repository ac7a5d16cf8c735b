/*
 * Builds the shift menu, sized by the HUD menu scale setting. It shows the logo image with its
 * wordmark, and below them a row of three buttons that open the HUD editor, the mod menu and the
 * cosmetics menu. The buttons are placed left to right in one AnimationStagger using a running x
 * offset, and the whole group is then centred on screen.
 */
package org.fenbetia.ui.screens;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.config.AnimationConfig;
import org.fenbetia.config.Config;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.ui.SaturnScreen;
import org.fenbetia.ui.anim.Fade;
import org.fenbetia.ui.anim.SlideY;
import org.fenbetia.ui.elements.AnimationStagger;
import org.fenbetia.ui.elements.Button;
import org.fenbetia.ui.elements.IconButton;
import org.fenbetia.ui.elements.ImageTexture;
import org.fenbetia.ui.resources.Textures;

public class ShiftMenu extends SaturnScreen {

    private static final int MODS_WIDTH = 120;
    private static final int GAP = 6;

    public ShiftMenu() {
        super("Shift Menu");
    }

    @Override
    protected FloatProperty getScaleSetting() {
        return Config.hudMenuScale;
    }

    @Override
    public void ui() {
        draw(
            new ImageTexture(Textures.LOGO_TEXT)
                .dimensions(98, 10)
                .center(width, height, 0, -36)
                .animation(new Fade(AnimationConfig.logo.duration.value))
        );

        draw(
            new ImageTexture(Config.getLogo())
                .dimensions(98, 98)
                .center(width, height, 0, -80)
                .animation(new SlideY(AnimationConfig.logo, -20))
        );

        var stagger = new AnimationStagger(AnimationConfig.shiftMenu.stagger.value);
        int x = 0;

        stagger.draw(
            new IconButton(Textures.ICON_HUD_EDITOR, () -> Providers.saturn.getClient().setScreen(new HudEditor()))
                .position(x, 0)
                .animation(new Fade(AnimationConfig.shiftMenu))
        );
        // The layout treats the icon button as 40 wide, so x moves past it and the gap to 46.
        x += 40 + GAP;

        stagger.draw(
            new Button("Mods", () -> Providers.saturn.getClient().setScreen(new ModMenu()))
                .dimensions(MODS_WIDTH, 40)
                .position(x, 0)
                .animation(new Fade(AnimationConfig.shiftMenu))
        );
        // x is now 46 + 120 + 6 = 172, which is the left edge of the cosmetics button.
        x += MODS_WIDTH + GAP;

        stagger.draw(
            new IconButton(Textures.ICON_COSMETICS, () -> Providers.saturn.getClient().setScreen(new CosmeticsMenu()))
                .position(x, 0)
                .animation(new Fade(AnimationConfig.shiftMenu))
        );
        // No gap is added after the last button, so x ends at 212, the row's full width.
        x += 40;

        // Children were placed relative to the group, so positioning the stagger centres the whole
        // row. On a 400-wide screen it starts at (400 - 212) / 2 = 94, and 40 is the row height.
        draw(stagger.position((width - x) / 2, (height - 40) / 2));
    }

}
