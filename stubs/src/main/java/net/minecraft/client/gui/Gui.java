package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

/** Stand-in for the game's GUI: the open screen and overlay. */
public class Gui {

    private final Minecraft minecraft;
    private Screen screen;
    private Overlay overlay;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The open screen, or null in game. */
    public Screen screen() {
        return screen;
    }

    /** Opens {@code screen} at the GUI's size; null, with no world (the stand-in has none), opens the title screen. */
    public void setScreen(Screen screen) {
        if (screen == null) {
            screen = new TitleScreen();
        }
        this.screen = screen;
        Window window = minecraft.getWindow();
        screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }
}
