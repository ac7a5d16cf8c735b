/*
 * Shows a SaturnScreen as a game Screen. The constructor links the SaturnScreen back to this
 * wrapper, init passes the GUI size on each layout, render draws through a pose scaled by the
 * screen's scale, and each input event is turned into the SaturnScreen's units and key codes
 * before it is passed on. Each input handler returns true, so the game counts every event as
 * handled. Closing sets the parent screen again.
 */
package org.fenbetia.impl.ui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.fenbetia.common.provider.ScreenProvider;
import org.fenbetia.impl.provider.Keys;
import org.fenbetia.ui.SaturnScreen;

/**
 * The game screen that shows a SaturnScreen: it lays it out at the GUI's size, draws it through the pose scaled by
 * the screen's scale and hands it the mouse, in its own units, and the keys.
 */
public class ScreenWrapper extends Screen implements ScreenProvider {

    private final SaturnScreen saturnScreen;
    /** The screen this one was opened over, shown again on close; null for the title screen. */
    private final Screen parent;

    public ScreenWrapper(SaturnScreen saturnScreen, Screen parent) {
        super(Component.literal(saturnScreen.title));
        this.saturnScreen = saturnScreen;
        this.parent = parent;
        // Set in the constructor, so the SaturnScreen can reach its provider before init or render
        // runs.
        saturnScreen.provider = this;
    }

    @Override
    protected void init() {
        // The game calls init again on each resize, so the new size is passed again each time; it
        // is the GUI size, not divided by the screen's scale.
        saturnScreen.resize(width, height);
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (saturnScreen.blurBackground) {
            graphics.blurBeforeThisStratum();
        }
        float scale = saturnScreen.getScale();
        graphics.pose().pushMatrix();
        graphics.pose().scale(scale, scale);
        // The mouse is divided by the same scale as the pose, so it lines up with what the screen
        // draws: at scale 2, a mouse at (101, 60) arrives as (50, 30), the cast dropping the half.
        saturnScreen.render(new RenderScopeImpl(graphics), (int) (mouseX / scale), (int) (mouseY / scale));
        graphics.pose().popMatrix();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        float scale = saturnScreen.getScale();
        // Unlike in render, the divided position keeps its fraction here.
        saturnScreen.mouseClicked(mouseX / scale, mouseY / scale, Keys.mouseButtonToSaturn(button));
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        float scale = saturnScreen.getScale();
        saturnScreen.mouseReleased(mouseX / scale, mouseY / scale, Keys.mouseButtonToSaturn(button));
        return true;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        float scale = saturnScreen.getScale();
        // The deltas are divided too, so a 10-pixel drag at scale 2 moves 5 of the screen's units.
        saturnScreen.mouseDragged(mouseX / scale, mouseY / scale, Keys.mouseButtonToSaturn(button),
                deltaX / scale, deltaY / scale);
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double amountX, double amountY) {
        float scale = saturnScreen.getScale();
        // Only the position is scaled; the scroll amounts are not distances on screen and pass as
        // they are.
        saturnScreen.mouseScrolled(mouseX / scale, mouseY / scale, amountX, amountY);
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scancode, int modifiers) {
        saturnScreen.keyPressed(Keys.toSaturn(key), Keys.modifiersToSaturn(modifiers));
        return true;
    }

    @Override
    public boolean charTyped(char chr, int modifiers) {
        // Only the character is passed on; the modifiers are dropped.
        saturnScreen.charTyped(chr);
        return true;
    }

    @Override
    public void close() {
        // Goes back to the screen this one opened over, which is null for the title menu.
        Screens.set(parent);
    }

    @Override
    public String toString() {
        return super.toString() + " showing " + saturnScreen.getClass().getName();
    }
}
