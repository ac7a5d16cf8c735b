package org.fenbetia.ui;

/**
 * What an element knows while it draws: where it sits on screen, where the mouse is relative to
 * it, which screen rows it may show in and how long the screen has been open.
 */
public class ElementContext {

    public final int originX;
    public final int originY;
    public final int mouseX;
    public final int mouseY;
    public final int visibleTop;
    public final int visibleBottom;
    /** Milliseconds since the screen opened. */
    public final long elapsed;
    private final int width;
    private final int height;

    public ElementContext(int originX, int originY, int mouseX, int mouseY, int visibleTop, int visibleBottom,
                          long elapsed, int width, int height) {
        this.originX = originX;
        this.originY = originY;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.visibleTop = visibleTop;
        this.visibleBottom = visibleBottom;
        this.elapsed = elapsed;
        this.width = width;
        this.height = height;
    }

    public boolean isHovering() {
        return isHovering(0, 0, width, height);
    }

    /** Whether the mouse is over the given area of the element, and that part is visible. */
    public boolean isHovering(int x, int y, int width, int height) {
        // Visibility is checked in screen rows. With origin 100 and mouse 5, row 105 must lie in
        // [visibleTop, visibleBottom).
        int screenY = originY + mouseY;
        // Ranges are half-open: an area 10 wide is hovered at 0 to 9.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height
                && screenY >= visibleTop && screenY < visibleBottom;
    }

    /** The frame this element's children are laid out in. */
    public ElementContext childFrame() {
        // Keeps this element's origin and size, so children are tested against it.
        return new ElementContext(originX, originY, mouseX, mouseY, visibleTop, visibleBottom, elapsed, width, height);
    }
}
