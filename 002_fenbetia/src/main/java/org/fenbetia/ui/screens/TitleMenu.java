/*
 * Builds the title screen. A logo, a wordmark and two menu buttons sit in the centre as one block,
 * an account chip and a quit button sit in the top corners, a four-item dock sits at the bottom
 * centre and a version label sits bottom-left. Each intro animation gets its delay from a step
 * number through step and stepDelay. Elements therefore appear in step order when staggering is
 * on, and all at once when it is off. Every position is computed from the current width and height
 * each time ui runs.
 */
package org.fenbetia.ui.screens;

import java.util.List;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.game.MinecraftClientRef;
import org.fenbetia.config.AnimationConfig;
import org.fenbetia.config.Config;
import org.fenbetia.config.Theme;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.SaturnScreen;
import org.fenbetia.ui.anim.Animation;
import org.fenbetia.ui.anim.Fade;
import org.fenbetia.ui.anim.SlideFade;
import org.fenbetia.ui.anim.SlideY;
import org.fenbetia.ui.components.AccountChip;
import org.fenbetia.ui.components.Dock;
import org.fenbetia.ui.elements.AnimationStagger;
import org.fenbetia.ui.elements.Button;
import org.fenbetia.ui.elements.IconButton;
import org.fenbetia.ui.elements.ImageTexture;
import org.fenbetia.ui.elements.Label;
import org.fenbetia.ui.resources.Fonts;
import org.fenbetia.ui.resources.Textures;

public class TitleMenu extends SaturnScreen {

    private static final int LOGO = 98;
    private static final int WORDMARK_WIDTH = 98;
    private static final int WORDMARK_HEIGHT = 10;
    /**
     * The wordmark's offset from the top of the logo. With a height of 10 it ends exactly at the
     * logo's bottom edge (88 + 10 = 98).
     */
    private static final int WORDMARK_Y = 88;
    private static final int MENUS_GAP = 14;
    private static final int COLUMN_WIDTH = 280;
    private static final int BUTTON_HEIGHT = 36;
    private static final int GAP = 8;
    private static final int EDGE = 14;
    /**
     * The inset from the top and side edges for the account chip and quit button. The dock and
     * version label use EDGE instead.
     */
    private static final int TOP_EDGE = 10;
    private static final int QUIT_SIZE = 32;

    // Order of the staggered intro animations
    private static final int STEP_ACCOUNT = 0;
    private static final int STEP_QUIT = 1;
    private static final int STEP_LOGO = 2;
    private static final int STEP_MENUS = 3;
    private static final int STEP_VERSION = 5;
    private static final int STEP_DOCK = 6;

    private static final float VERSION_SCALE = 0.5f;
    private static final float VERSION_ALPHA = 0.6f;

    public TitleMenu() {
        super("Title Menu");
    }

    @Override
    protected FloatProperty getScaleSetting() {
        return Config.titleScale;
    }

    @Override
    public void ui() {
        blurBackground = false;

        // Center the logo and menu buttons as one block, nudged upward.
        int menusHeight = 2 * (BUTTON_HEIGHT + GAP) - GAP;
        // Two 36-high buttons with an 8 gap make the menus 80 high, so the block is 98 + 14 + 80 =
        // 192.
        int blockHeight = LOGO + MENUS_GAP + menusHeight;
        // On a 400-high screen, top is (400 - 192) / 2 - 20 = 84.
        int top = (height - blockHeight) / 2 - 20;
        
        draw(new ImageTexture(Config.getLogo())
            .dimensions(LOGO, LOGO)
            .position((width - LOGO) / 2, top)
            .animation(step(new SlideY(AnimationConfig.logo, -20), STEP_LOGO))
        );

        draw(new ImageTexture(Textures.LOGO_TEXT)
            .dimensions(WORDMARK_WIDTH, WORDMARK_HEIGHT)
            .position((width - WORDMARK_WIDTH) / 2, top + WORDMARK_Y)
            .animation(step(new Fade(AnimationConfig.logo.duration.value), STEP_LOGO))
        );

        // after delays the whole group by the menus step, and the stagger then spaces the buttons
        // within it.
        var menus = new AnimationStagger(AnimationConfig.mainMenu).after(stepDelay(STEP_MENUS));
        addMenuButton(menus, new Button("Singleplayer", 
            () -> Providers.saturn.getClient().setScreen(MinecraftClientRef.MinecraftScreen.SelectWorld))
            .dimensions(COLUMN_WIDTH, BUTTON_HEIGHT)
            .position(0, 0)
        );
        // Sits one button height plus the gap below the first button, at y = 44 inside the group.
        addMenuButton(menus, new Button("Multiplayer", 
            () -> Providers.saturn.getClient().setScreen(MinecraftClientRef.MinecraftScreen.Multiplayer))
            .dimensions(COLUMN_WIDTH, BUTTON_HEIGHT)
            .position(0, BUTTON_HEIGHT + GAP)
        );

        // The group begins just under the logo, at top + 98 + 14.
        draw(menus.position((width - COLUMN_WIDTH) / 2, top + LOGO + MENUS_GAP));

        draw(
            new AccountChip()
                .position(TOP_EDGE, TOP_EDGE)
                .animation(step(new SlideFade(AnimationConfig.mainMenu, 8), STEP_ACCOUNT))
        );

        // Mirrors the chip's inset on the right side: x = width - 10 - 32.
        draw(
            new IconButton(Textures.ICON_CLOSE, () -> Providers.saturn.getClient().scheduleStop())
                .dimensions(QUIT_SIZE, QUIT_SIZE)
                .position(width - TOP_EDGE - QUIT_SIZE, TOP_EDGE)
                .animation(step(new SlideFade(AnimationConfig.mainMenu, 8), STEP_QUIT))
        );

        var dock = new Dock(List.of(
            new Dock.Item(Textures.LOGO, () -> Providers.saturn.getClient().setScreen(new ClientSettings())),
            new Dock.Item(Textures.ICON_MODS, () -> Providers.saturn.getClient().setScreen(new ModMenu())),
            new Dock.Item(Textures.ICON_COSMETICS, () -> Providers.saturn.getClient().setScreen(new CosmeticsMenu())),
            new Dock.Item(Textures.ICON_SETTINGS, () -> Providers.saturn.getClient().setScreen(MinecraftClientRef.MinecraftScreen.Options))
        ));

        // dock.width is only read after construction, so the dock must be built before centring.
        draw(
            dock
                .position((width - dock.width) / 2, height - EDGE - Dock.HEIGHT)
                .animation(step(new SlideFade(AnimationConfig.mainMenu, -12), STEP_DOCK))
        );

        String version = getVersionText();
        // The label's height at half scale, truncated to int, used to lift it EDGE above the
        // bottom edge.
        int versionHeight = (int) (Fonts.getHeight() * VERSION_SCALE);
        // The text is fixed for each ui call, while the font and the faded muted colour come from
        // lambdas that read Theme.
        draw(new Label(() -> version, VERSION_SCALE, Theme::getBodyFont, () -> Theme.withAlpha(VERSION_ALPHA, Theme.getMutedFg()))
            .position(EDGE, height - EDGE - versionHeight)
            .animation(step(new Fade(AnimationConfig.mainMenu), STEP_VERSION))
        );
    }

    /**
     * The delay for a step is the step times the main menu stagger value when Config.stagger is
     * on, and 0 otherwise. With a stagger of 50, the menus wait 150 and the dock (step 6) waits
     * 300.
     */
    private static int stepDelay(int step) {
        return Config.stagger.value ? step * AnimationConfig.mainMenu.stagger.value : 0;
    }

    /**
     * Writes the delay onto the given animation and returns that same instance, so each call needs
     * a fresh animation object.
     */
    private static Animation step(Animation animation, int step) {
        animation.delay = stepDelay(step);
        return animation;
    }

    private static String getVersionText() {
        // The limit of 2 splits on the first '+' only, so any later '+' stays in the suffix.
        String[] version = Providers.saturn.getModVersion().split("\\+", 2);
        String text = "Saturn " + version[0];
        // "1.4.0+build.7" gives "Saturn 1.4.0 · build.7". Without a '+', the result is "Saturn "
        // followed by the whole version.
        return version.length > 1 ? text + " \u00b7 " + version[1] : text;
    }

    private static void addMenuButton(AnimationStagger stagger, Element button) {
        // Menu buttons get no step delay of their own. Their timing comes from the stagger they
        // are drawn into.
        stagger.draw(button.animation(new SlideFade(AnimationConfig.mainMenu, -10)));
    }

}
