package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** Stand-in for a game screen: a title, the GUI's size, drawing and input; Escape closes it. */
public abstract class Screen {

    protected final Minecraft minecraft = Minecraft.getInstance();
    protected final Component title;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Lays the screen out for a GUI of the given size. */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    /** Draws the title, centred at the top. */
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The game's Screen draws its widgets here rather than the title, which subclasses draw
        // themselves.
        graphics.drawString(minecraft.font, title, (width - minecraft.font.width(title)) / 2, 20, 0xFFFFFFFF);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double amountX, double amountY) {
        return false;
    }

    public boolean keyPressed(int key, int scancode, int modifiers) {
        // The game's version checks shouldCloseOnEsc first and also moves focus on Tab and the
        // arrow keys.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean charTyped(char chr, int modifiers) {
        return false;
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }

    @Override
    public String toString() {
        return getClass().getName() + " \"" + title.getString() + "\"";
    }
}
