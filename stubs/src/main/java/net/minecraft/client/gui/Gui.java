package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.PlayerTeam;

/** Stand-in for the game's GUI: the open screen and overlay, and the HUD over the world. */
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

    /** Opens {@code screen} at the GUI's size; null goes back to the world, or with none to the title screen. */
    public void setScreen(Screen screen) {
        if (screen == null && minecraft.level == null) {
            screen = new TitleScreen();
        }
        this.screen = screen;
        Window window = minecraft.getWindow();
        if (screen != null) {
            screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Draws the HUD over the world: the stand-in's is the player list, as when it is held open. */
    public void render(GuiGraphicsExtractor graphics) {
        int y = 10;
        for (PlayerInfo info : minecraft.level.playerInfos) {
            Component name = info.getTabListDisplayName();
            if (name == null) {
                name = PlayerTeam.formatNameForTeam(info.getTeam(), Component.literal(info.getProfile().name()));
            }
            graphics.drawString(minecraft.font, name, 380, y, 0xFFFFFFFF);
            y += 10;
        }
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }
}
