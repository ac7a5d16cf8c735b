package org.fenbetia.ui;

import java.util.ArrayList;
import java.util.List;

import org.fenbetia.common.provider.ScreenProvider;
import org.fenbetia.config.Config;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.ui.components.inputs.Input;
import org.lwjgl.glfw.GLFW;

/**
 * A client screen: {@link #ui()} lays out its elements for the current size, and the game-side
 * screen in {@link #provider} hands it the frames, the mouse and the keys.
 */
public abstract class SaturnScreen {

    public final String title;
    /** Size in the screen's own units, the game's GUI size over {@link #getScale()}. */
    public int width;
    public int height;
    /** Whether the game behind the screen is drawn blurred. */
    public boolean blurBackground = true;
    public ScreenProvider provider;

    private final List<Element> elements = new ArrayList<>();
    /** The scale the screen was last laid out with, kept until it is laid out again. */
    private float scale = 1;
    /**
     * Animation time counts from when the screen object was made, and init does not reset it, so a
     * resize or re-layout does not replay the entrance animations.
     */
    private final long openedAt = System.currentTimeMillis();

    public SaturnScreen(String title) {
        this.title = title;
    }

    /** Lays the screen out with {@link #draw}. */
    public abstract void ui();

    protected void draw(Element element) {
        elements.add(element);
    }

    protected FloatProperty getScaleSetting() {
        return Config.menuScale;
    }

    public float getScale() {
        return scale;
    }

    /** Lays the screen out again from scratch; open popups close. */
    public void init() {
        // Cleared first, or each resize would add a second copy of every element.
        elements.clear();
        // Popups are sized to the new layout and any open one closes.
        Popup.reset(width, height);
        ui();
    }

    /** Lays the screen out for a game GUI of the given size. */
    public void resize(int guiWidth, int guiHeight) {
        // Example: a 960x540 GUI at scale 1.5 gives a 640x360 screen.
        scale = getScaleSetting().value;
        width = (int) (guiWidth / scale);
        height = (int) (guiHeight / scale);
        init();
    }

    public void render(RenderScope renderScope, int mouseX, int mouseY) {
        long elapsed = System.currentTimeMillis() - openedAt;
        ElementRenderer.render(elements, elapsed, renderScope, mouseX, mouseY);
        Popup.render(renderScope, elapsed, mouseX, mouseY);
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Any click first unfocuses the current field, which checks its text; a click on a field
        // focuses it again afterwards.
        Input.unfocus();
        // An open popup gets the mouse first; elements only see what it did not take.
        if (!Popup.mouseClicked(mouseX, mouseY, button)) {
            ElementRenderer.mouseClicked(elements, mouseX, mouseY, button);
        }
    }

    public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (!Popup.mouseDragged(mouseX, mouseY, button, deltaX, deltaY)) {
            ElementRenderer.mouseDragged(elements, mouseX, mouseY, button, deltaX, deltaY);
        }
    }

    public void mouseReleased(double mouseX, double mouseY, int button) {
        // Releases go to both unconditionally, so a drag begun in either one always ends.
        Popup.mouseReleased(mouseX, mouseY, button);
        ElementRenderer.mouseReleased(elements, mouseX, mouseY, button);
    }

    public void mouseScrolled(double mouseX, double mouseY, double amountX, double amountY) {
        if (!Popup.mouseScrolled(mouseX, mouseY, amountX, amountY)) {
            ElementRenderer.mouseScrolled(elements, mouseX, mouseY, amountX, amountY);
        }
    }

    /** A key goes to the focused input; Escape with none closes the screen. */
    public void keyPressed(int key, int modifiers) {
        // Input.keyPressed takes every key, so while a field is focused Escape goes to it and
        // never closes the screen.
        if (!Input.keyPressedFocused(key) && key == GLFW.GLFW_KEY_ESCAPE) {
            provider.close();
        }
    }

    public void charTyped(char chr) {
        Input.charTypedFocused(chr);
    }
}
