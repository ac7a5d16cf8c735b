/*
 * Checks in-world behaviour in one world entered for the whole class, with three extra players
 * added. Key presses go to the real game window through the xdotool command, each followed by a
 * game tick, and results are read from the lines of text the game renderer returns for a frame.
 * After each test the global and per-mod configs are reset, every key a test presses is released
 * and any screen is closed, so no held key or setting carries over. leaveWorld drops the level and
 * the screen.
 */
package org.fenbetia.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.blaze3d.pipeline.RenderTarget;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

import org.fenbetia.client.player.SaturnPlayer;
import org.fenbetia.config.Config;
import org.fenbetia.impl.ui.GlassRenderer;
import org.fenbetia.mod.Mod;
import org.fenbetia.mod.mods.ClockMod;
import org.fenbetia.mod.mods.ZoomMod;
import org.fenbetia.ui.ClientJobsTest;
import org.fenbetia.ui.screens.ShiftMenu;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFWNativeX11;

/** What the mod does in a world, with keys held on the game's real window through X. */
class InGameTest {

    private static final Minecraft GAME = Minecraft.getInstance();

    @BeforeAll
    static void enterWorld() {
        GAME.enterWorld();
        // Other and Elsewhere later get service records and Stranger does not, so one world covers
        // players matched by uuid, matched by name, and unknown.
        GAME.level.addPlayer("Other");
        GAME.level.addPlayer("Elsewhere");
        GAME.level.addPlayer("Stranger");
    }

    @AfterAll
    static void leaveWorld() {
        GAME.level = null;
        GAME.gui.setScreen(null);
    }

    @AfterEach
    void resetSettings() throws Exception {
        Config.config.reset();
        Mod.all().forEach(mod -> mod.getConfig().reset());
        // Releases every key a test may press, so a key still held after a failed assertion does
        // not leak into the next test.
        for (String key : new String[] {"c", "Alt_L", "Shift_R"}) {
            xdotool("keyup", key);
        }
        GAME.gui.setScreen(null);
    }

    /** Presses or lets go of an X key on the game's window, then lets the game tick so it sees it. */
    static void xdotool(String action, String key) throws IOException, InterruptedException {
        // The X window id behind the GLFW handle, which xdotool needs in order to target the game.
        String window = Long.toString(GLFWNativeX11.glfwGetX11Window(GAME.getWindow().handle()));
        new ProcessBuilder("xdotool", action, "--window", window, key).start().waitFor();
        // The pause lets X deliver the event before the tick that has to react to it.
        Thread.sleep(100);
        GAME.tick();
    }

    static String frame() {
        // render(0, 0) returns the frame's draws as lines; joined, they can be searched with
        // contains.
        return String.join("\n", GAME.gameRenderer.render(0, 0));
    }

    @Test
    void shiftMenuKeyOpensTheShiftMenuOnlyWithNoScreenOpen() throws Exception {
        xdotool("keydown", "Shift_R");
        // Holding the key opens the menu, and one more tick with the key still held keeps the same
        // screen instance.
        assertTrue(GAME.gui.screen().toString().endsWith("ShiftMenu"));
        Screen menu = GAME.gui.screen();
        GAME.tick();
        assertSame(menu, GAME.gui.screen(), "held with the menu open, the key does nothing");
        xdotool("keyup", "Shift_R");

        // The menu is opened directly and sent a key press before the shift menu key setting is
        // changed. Pressing c must then open the menu under that setting.
        ClientJobsTest.open(new ShiftMenu());
        GAME.gui.screen().keyPressed(256, 0, 0);
        Config.shiftMenuKey.value = 67;
        xdotool("keydown", "c");
        assertTrue(GAME.gui.screen().toString().endsWith("ShiftMenu"), "the key set in General opens it");
    }

    @Test
    void zoomAndFreelookChangeTheFieldOfViewWhileHeldAndEnabled() throws Exception {
        // 70 is the base field of view; zoom gives 17.5, a quarter of it, and freelook alone gives
        // 87.5, 1.25 times it.
        assertTrue(frame().contains("fov 70.0"));
        xdotool("keydown", "c");
        assertTrue(frame().contains("fov 17.5"));
        // Adding freelook while zoom is held does not change the 17.5 value.
        xdotool("keydown", "Alt_L");
        assertTrue(frame().contains("fov 17.5"), "zoom comes before freelook");
        ZoomMod.INSTANCE.setEnabled(false);
        assertTrue(frame().contains("fov 87.5"), "a disabled mod leaves the view alone");
        xdotool("keyup", "Alt_L");
        assertTrue(frame().contains("fov 70.0"));
    }

    @Test
    void knownPlayersGetTheirIndicatorOnNameTagAndTabListAndWearTheirCosmetics() {
        // Built from the name the same way as the uuid an offline player gets, so this record
        // matches the world's Other by uuid.
        UUID other = UUID.nameUUIDFromBytes("OfflinePlayer:Other".getBytes(StandardCharsets.UTF_8));
        SaturnPlayer.update(other, "Other", "staff", "galaxy", "crown");
        // A random uuid means Elsewhere can only be matched by its name.
        SaturnPlayer.update(UUID.randomUUID(), "Elsewhere", "staff", "", "");
        String frame = frame();
        // The expected name text: the role's glyph in the role colour, followed by the name.
        String icon = "\"\u2726 \"#FFFFAA00\"Other\"";
        assertTrue(frame.contains("player Other tag " + icon + "\n"
                + "  model hat fenbetia:textures/cosmetics/hats/crown.png\n"
                + "  model cloak fenbetia:textures/cosmetics/cloaks/galaxy.png\n"), frame);
        assertTrue(frame.contains("#FFFFFFFF " + icon), "the tab list shows it too");
        assertTrue(frame.contains("#FFFFFFFF \"\u2726 \"#FFFFAA00\"Elsewhere\""), "in its role's colour when found by name");
        // With no record, Stranger's tag is its plain name, and the next draw line is a minecraft:
        // identifier rather than a cosmetic model line.
        assertTrue(frame.contains("player Stranger tag \"Stranger\"\nminecraft:"), "unknown players are left alone");
        assertTrue(frame.contains("#FFFFFFFF \"Stranger\""));
        assertFalse(frame.contains("MISSING"));
    }

    @Test
    void hudModsDrawAtTheirLayoutAndScaleWhileEnabled() {
        // The clock draws at its layout position 4,4 and size 64x20. Scale 2 doubles both sides to
        // 128x40, and once disabled, nothing is drawn at 4,4.
        assertTrue(frame().contains("gui 4,4 64x20"));
        ClockMod.INSTANCE.getDimensions().scale.value = 2;
        assertTrue(frame().contains("gui 4,4 128x40"));
        ClockMod.INSTANCE.setEnabled(false);
        assertFalse(frame().contains(" 4,4 "));
    }

    @Test
    void glassBlursCapturedLevelsOnceAFrameAtTheirRadiusAndReleasesUnusedOnes() {
        ClientJobsTest.open(new ShiftMenu());
        Config.widgetBlur.value = 6;
        // With widget blur 6, the menu's glass samples a level blurred by a radius of 6.
        assertTrue(frame().contains("Saturn glass 6: Main blurred by 6.0"), "the blur's radius is rewritten");

        // A backdrop captured at 13 is blurred during the next frame. The frame after that uses
        // only level 6, so level 13 is released.
        GlassRenderer.captureBackdrop(13);
        TextureSetup thirteen = GlassRenderer.textures(GAME.getTextureManager().getTexture(
                Identifier.fromNamespaceAndPath("fenbetia", "textures/cosmetics/none.png")), 13);
        frame();
        // The second comma-separated part of the texture setup's text holds the backdrop's state.
        assertEquals("Saturn glass 13: Main blurred by 13.0", thirteen.toString().split(", ")[1].replace("]", ""));
        assertTrue(frame().contains("Saturn glass 6: Main blurred by 6.0"));
        assertTrue(thirteen.toString().endsWith("released]"), "a level no frame uses is released");

        RenderTarget main = GAME.gameRenderer.mainRenderTarget();
        GlassRenderer.captureBackdrop(15);
        TextureSetup fifteen = GlassRenderer.textures(GAME.getTextureManager().getTexture(
                Identifier.fromNamespaceAndPath("fenbetia", "textures/cosmetics/none.png")), 15);
        // Resizing the main target between capture and blur makes the capture stale, so
        // blurPendingBackdrops leaves it unblurred. The size is then put back for later tests.
        main.resize(100, 100);
        GlassRenderer.blurPendingBackdrops();
        main.resize(1920, 1080);
        assertFalse(fifteen.toString().contains("blurred"), "a backdrop whose size changed waits for the next capture");
    }
}
