package org.fenbetia.ui;

import org.fenbetia.ui.anim.Animation;

/**
 * A piece of a screen, laid out in its parent's coordinates and drawn in its own, with (0, 0) at
 * its top left. The layout calls return the element for chaining.
 */
public abstract class Element {

    public int x;
    public int y;
    public int width;
    public int height;
    /** How the element comes in when the screen opens, or null. */
    public Animation animation;

    public Element position(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Element dimensions(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Centres the element on an area of the given size, then moves it by the offset. */
    public Element center(int areaWidth, int areaHeight, int offsetX, int offsetY) {
        // Integer division rounds down. A 101-wide element on a 300-wide area with no offset lands
        // at x 99.
        return position((areaWidth - width) / 2 + offsetX, (areaHeight - height) / 2 + offsetY);
    }

    public Element animation(Animation animation) {
        this.animation = animation;
        return this;
    }

    /**
     * The matrix is already translated to the element's x and y, so drawing starts at (0, 0).
     */
    public abstract void render(RenderScope renderScope, ElementContext ctx);

    /** A press inside the element, in its own coordinates. */
    public void click(int mouseX, int mouseY) {
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        // The cast truncates toward zero, so any fraction of a pixel is dropped.
        click((int) mouseX, (int) mouseY);
    }

    /** Sent to every element while a button is held, inside it or not. */
    public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
    }

    /** Sent to every element. */
    public void mouseReleased(double mouseX, double mouseY, int button) {
    }

    public void scroll(int mouseX, int mouseY, double horizontalAmount, double verticalAmount) {
    }
}
