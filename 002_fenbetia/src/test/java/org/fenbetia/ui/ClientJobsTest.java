/*
 * Drives the client's screens as a player would, and checks the results against rendered frames.
 * Helpers open a screen, render a frame as lines of draw text, click the centre of the last line
 * naming something, and send key presses and typed characters to the current screen. Before each
 * test every animation's duration is set to zero, so frames show end states at once; after each
 * test the config, theme, animation and per-mod configs are reset. The tests cover the title menu,
 * the shift menu, the mod list, mod and HUD-mod settings, the HUD editor, client settings and the
 * cosmetics menu with no service.
 */
package org.fenbetia.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.config.AnimationConfig;
import org.fenbetia.config.Config;
import org.fenbetia.config.Theme;
import org.fenbetia.fenbetia.FenbeTia;
import org.fenbetia.mod.Mod;
import org.fenbetia.mod.mods.ClockMod;
import org.fenbetia.mod.mods.ZoomMod;
import org.fenbetia.ui.screens.ClientSettings;
import org.fenbetia.ui.screens.CosmeticsMenu;
import org.fenbetia.ui.screens.HudEditor;
import org.fenbetia.ui.screens.ModMenu;
import org.fenbetia.ui.screens.ModSettings;
import org.fenbetia.ui.screens.ShiftMenu;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Each job of the client's screens, driven the way a player drives the game window. */
public class ClientJobsTest {

    private static final Minecraft GAME = Minecraft.getInstance();
    /**
     * Captures a draw line's position and size, x,y then WIDTHxHEIGHT, before " #". x and y may be
     * negative and all four may be decimals; " 4,4 64x20 #" gives 4, 4, 64 and 20.
     */
    private static final Pattern BOUNDS = Pattern.compile(" (-?[\\d.]+),(-?[\\d.]+) ([\\d.]+)x([\\d.]+) #");

    @BeforeEach
    void instantAnimations() {
        // Zero duration makes every transition finish at once, so frames and clicks see final
        // positions.
        AnimationConfig.ALL.forEach(animation -> animation.duration.value = 0);
    }

    @AfterEach
    void resetSettings() {
        Config.config.reset();
        Theme.config.reset();
        AnimationConfig.config.reset();
        Mod.all().forEach(mod -> mod.getConfig().reset());
    }

    public static void open(SaturnScreen screen) {
        Providers.saturn.getClient().setScreen(screen);
    }

    static String shown() {
        return GAME.gui.screen().toString();
    }

    public static String frame() throws InterruptedException {
        // A short pause, so that some time passes between consecutive frames.
        Thread.sleep(5);
        return String.join("\n", GAME.gameRenderer.render(0, 0));
    }

    /** Clicks the middle of the topmost draw whose line names {@code what}. */
    public static void click(String what) throws InterruptedException {
        // reduce keeps the last matching line, the one drawn last and so on top. If nothing
        // matches, the test fails naming what was sought.
        String line = List.of(frame().split("\n")).stream().filter(l -> l.contains(what)).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError(what + " is not drawn"));
        Matcher bounds = BOUNDS.matcher(line);
        assertTrue(bounds.find(), line);
        // Clicks the centre of the bounds: for 4,4 64x20 the click lands at 36, 14.
        GAME.gui.screen().mouseClicked(Double.parseDouble(bounds.group(1)) + Double.parseDouble(bounds.group(3)) / 2,
                Double.parseDouble(bounds.group(2)) + Double.parseDouble(bounds.group(4)) / 2, 0);
    }

    static void key(int key) {
        GAME.gui.screen().keyPressed(key, 0, 0);
    }

    static void type(String text) {
        // Sends each character as its own charTyped event, the way typing arrives.
        text.chars().forEach(chr -> GAME.gui.screen().charTyped((char) chr, 0));
    }

    @Test
    void titleMenuOpensTheGamesScreensTheClientsScreensAndStops() throws InterruptedException {
        assertSame(GAME, FenbeTia.client);
        // Showing the game's title screen must bring up TitleMenu in its place.
        GAME.gui.setScreen(new TitleScreen());
        assertTrue(shown().endsWith("TitleMenu"), shown());
        String title = frame();
        assertTrue(title.contains("\"Player\""), "the account chip names the player");
        assertTrue(title.contains("alex.png"), "and shows the skin the game picks for them");
        assertTrue(title.contains("\"Saturn 0.1.1 \u00b7 fabric\""), "the version comes from fabric.mod.json");
        assertFalse(title.contains("MISSING"), title);

        // Each button is checked by opening its screen and pressing Escape back to the title menu.
        // The close icon stops the game, so isRunning turns false.
        click("\"Singleplayer\"");
        assertTrue(shown().contains("SelectWorldScreen"), shown());
        key(GLFW.GLFW_KEY_ESCAPE);
        click("\"Multiplayer\"");
        assertTrue(shown().contains("JoinMultiplayerScreen"), shown());
        key(GLFW.GLFW_KEY_ESCAPE);
        click("icons/settings.png");
        assertTrue(shown().contains("OptionsScreen"), shown());
        key(GLFW.GLFW_KEY_ESCAPE);
        click("gui/logo.png]");
        assertTrue(shown().endsWith("ClientSettings"), shown());
        key(GLFW.GLFW_KEY_ESCAPE);
        click("icons/mods.png");
        assertTrue(shown().endsWith("ModMenu"), shown());
        key(GLFW.GLFW_KEY_ESCAPE);
        click("icons/cosmetics.png");
        assertTrue(shown().endsWith("CosmeticsMenu"), shown());
        key(GLFW.GLFW_KEY_ESCAPE);
        click("icons/close.png");
        assertFalse(GAME.isRunning());
    }

    @Test
    void shiftMenuLeadsToTheHudEditorModsAndCosmetics() throws InterruptedException {
        open(new ShiftMenu());
        click("icons/hud_editor.png");
        assertTrue(shown().endsWith("HudEditor"), shown());
        open(new ShiftMenu());
        click("\"Mods\"");
        assertTrue(shown().endsWith("ModMenu"), shown());
        open(new ShiftMenu());
        click("icons/cosmetics.png");
        assertTrue(shown().endsWith("CosmeticsMenu"), shown());
    }

    @Test
    void modMenuListsEveryModFiltersBySearchAndOpensSettings() throws InterruptedException {
        open(new ModMenu());
        String all = frame();
        assertTrue(all.contains("\"Zoom\"") && all.contains("\"Freelook\"") && all.contains("\"Clock\""), all);
        // Focusing the field and typing CLO filters by name while ignoring case, keeping Clock and
        // dropping Zoom.
        click("\"Search mods\"");
        type("CLO");
        String found = frame();
        assertTrue(found.contains("\"Clock\"") && !found.contains("\"Zoom\""), found);
        click("\"Clock\"");
        assertTrue(shown().endsWith("ModSettings") && frame().contains("\"Clock\""), shown());
    }

    @Test
    void modSettingsSwitchesResetsKeepingEnabledAndGoesBack() throws InterruptedException {
        open(new ModSettings(ZoomMod.INSTANCE));
        click("\"Enabled\"");
        assertFalse(ZoomMod.INSTANCE.isEnabled());
        float level = ZoomMod.getZoomLevel();
        // A click at fixed screen coordinates changes the zoom level, giving Reset something to
        // restore.
        GAME.gui.screen().mouseClicked(780, 261, 0);
        assertNotEquals(level, ZoomMod.getZoomLevel());
        // Reset restores the zoom level but keeps the mod switched off.
        click("\"Reset\"");
        assertEquals(level, ZoomMod.getZoomLevel());
        assertFalse(ZoomMod.INSTANCE.isEnabled(), "reset keeps the mod's switch");
        // Clicking the key button labelled C and then pressing V rebinds the key, and the label
        // shows V.
        click("\"C\"");
        key(GLFW.GLFW_KEY_V);
        assertTrue(frame().contains("\"V\""), "the new key is named through GLFW");
        click("\"Mods\"");
        assertTrue(shown().endsWith("ModMenu"), shown());
    }

    @Test
    void hudModSettingsShowThePreviewColourPickerAndOptionList() throws InterruptedException {
        open(new ModSettings(ClockMod.INSTANCE));
        assertTrue(frame().contains("\"PREVIEW\""));
        // After backspacing the 0 and typing "x-", Enter puts back "0"; typing 3 after the 0 then
        // commits "03".
        click("\"0\"");
        key(GLFW.GLFW_KEY_BACKSPACE);
        type("x-");
        key(GLFW.GLFW_KEY_ENTER);
        assertTrue(frame().contains("\"0\""), "a typed field puts back text that is no number");
        click("\"0\"");
        type("3");
        key(GLFW.GLFW_KEY_ENTER);
        assertTrue(frame().contains("\"03\""), "and keeps one that is");
        click("\"#FFFFFF\"");
        assertTrue(frame().contains("color_picker/hue"), "the colour picker opens");
        // After these option clicks, the clock preview must show AM or PM, which means 12-hour was
        // applied.
        click("\"24-hour\"");
        click("\"24-hour\"");
        click("\"12-hour\"");
        assertTrue(frame().contains("PM\"") || frame().contains("AM\""), "the clock shows the picked format");
    }

    @Test
    void hudEditorShowsHudModsAtTheirLayoutAndDragMovesThem() throws InterruptedException {
        open(new HudEditor());
        assertTrue(frame().contains(" 4,4 64x20 "), frame());
        // The press at 10,10 grabs the clock at 4,4 six pixels in. At 110,60 the mouse is 106,56
        // relative to the clock, so x = 4 + 106 − 6 = 104 and y = 4 + 56 − 6 = 54.
        GAME.gui.screen().mouseClicked(10, 10, 0);
        GAME.gui.screen().mouseDragged(110, 60, 0, 100, 50);
        GAME.gui.screen().mouseReleased(110, 60, 0);
        assertEquals(104, ClockMod.INSTANCE.getDimensions().x);
        assertEquals(54, ClockMod.INSTANCE.getDimensions().y);
        // Moves the layout back to 4,4 by hand.
        ClockMod.INSTANCE.getDimensions().x = 4;
        ClockMod.INSTANCE.getDimensions().y = 4;
    }

    @Test
    void clientSettingsShowEachSectionApplyPresetsResetAndClose() throws InterruptedException {
        // ModMenu is opened first, so closing ClientSettings returns to it, as the last assertion
        // checks.
        open(new ModMenu());
        open(new ClientSettings());
        assertTrue(frame().contains("\"Menu blur\""));
        GAME.gui.screen().mouseClicked(740, 258, 0);
        GAME.gui.screen().mouseDragged(740, 258, 0, 0, 0);
        // Dragging the scale slider leaves menuScale at 1.5 while this screen stays open.
        assertEquals(1.5f, Config.menuScale.value, "the open screen keeps the scale it was laid out with");
        click("\"UI Style\"");
        click("\"Midnight\"");
        assertTrue(Theme.PRESETS.get(1).isActive());
        click("\"Animations\"");
        click("\"Ease out\"");
        assertTrue(frame().contains("\"PREVIEW\""), "a curve opens with its preview");
        click("\"Back out\"");
        assertTrue(AnimationConfig.ALL.stream().anyMatch(animation -> animation.curve.value == 4));
        // Reset returns every curve to 1 but leaves the Midnight preset, which belongs to another
        // section, active.
        click("\"Reset\"");
        assertTrue(AnimationConfig.ALL.stream().allMatch(animation -> animation.curve.value == 1));
        assertTrue(Theme.PRESETS.get(1).isActive(), "reset only resets the shown section");
        click("icons/close.png");
        assertTrue(shown().endsWith("ModMenu"), shown());
    }

    @Test
    void cosmeticsMenuWithoutServiceShowsTheStageTabsAndNotice() throws InterruptedException {
        open(new CosmeticsMenu());
        String cloaks = frame();
        assertTrue(cloaks.contains("\"Connect to Saturn to change your cosmetics\""), cloaks);
        // With no service connected, nothing is owned and the notice explains why.
        assertTrue(cloaks.contains("\"0 of 3 cloaks owned \u00b7 every cosmetic is free to claim\""), cloaks);
        click("\"Hats\"");
        assertTrue(frame().contains("\"0 of 3 hats owned"), frame());
        String before = frame();
        // A horizontal drag across the stage changes the frame, which shows the player model
        // turned.
        GAME.gui.screen().mouseClicked(200, 250, 0);
        GAME.gui.screen().mouseDragged(260, 250, 0, 60, 0);
        assertNotEquals(before, frame(), "dragging turns the player");
    }
}
