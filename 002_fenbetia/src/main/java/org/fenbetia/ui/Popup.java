/*
 * Holds a single popup element and its owner in static fields shared across the UI. open and
 * openBelow place the popup clamped inside the screen, and reset, which clears it and records the
 * screen size, must run before placement so clamping uses real dimensions. The render and mouse
 * methods forward events only to the popup while one is open.
 */
package org.fenbetia.ui;

import java.util.List;

public final class Popup {
    private static final int SCREEN_MARGIN = 8;
    private static final int OWNER_GAP = 4;

    /**
     * Only one popup exists at a time; opening another replaces it.
     */
    private static Element popup;
    private static Element owner;
    private static int screenWidth;
    private static int screenHeight;

    private Popup() {
    }

    /**
     * Clamps x and y so the popup stays 8 pixels inside the screen edges.
     */
    public static void open(Element owner, Element popup, int x, int y) {
        Popup.owner = owner;
        Popup.popup = popup;
        popup.x = clamp(x, popup.width, screenWidth);
        popup.y = clamp(y, popup.height, screenHeight);
    }

    public static void openBelow(Element owner, Element popup, ElementContext ownerContext) {
        openBelow(owner, popup, ownerContext, 0);
    }

    /**
     * Chooses above or below the owner within the owner's visible range. Example: visible 8 to
     * 592, owner at y 500 height 20, popup height 100: below starts at 524 and ends past 592,
     * above at 396 fits, so it opens above.
     */
    public static void openBelow(Element owner, Element popup, ElementContext ownerContext, int offsetX) {
        int minVisible = Math.max(ownerContext.visibleTop, SCREEN_MARGIN);
        int maxVisible = Math.min(ownerContext.visibleBottom, screenHeight - SCREEN_MARGIN);

        int belowY = ownerContext.originY + owner.height + OWNER_GAP;
        int aboveY = ownerContext.originY - OWNER_GAP - popup.height;
        boolean fitsBelow = belowY + popup.height <= maxVisible;
        boolean fitsAbove = aboveY >= minVisible;
        // Used only when neither side fits: the popup goes below if the space there is at least
        // the space above.
        boolean roomBelow = maxVisible - belowY >= ownerContext.originY - OWNER_GAP - minVisible;

        int openY = fitsBelow || !fitsAbove && roomBelow ? belowY : aboveY;
        open(owner, popup, ownerContext.originX + offsetX, openY);
    }

    public static void close() {
        popup = null;
        owner = null;
    }

    public static boolean isOpenFor(Element owner) {
        return popup != null && Popup.owner == owner;
    }

    /**
     * Clears any open popup so it does not outlive the old screen size.
     */
    static void reset(int screenWidth, int screenHeight) {
        close();
        Popup.screenWidth = screenWidth;
        Popup.screenHeight = screenHeight;
    }

    static void render(RenderScope scope, long dt, int mouseX, int mouseY) {
        if (popup != null)
            ElementRenderer.render(List.of(popup), dt, scope, mouseX, mouseY);
    }

    /**
     * While a popup is open, every click is consumed: inside it goes to the popup, outside it
     * closes the popup.
     */
    static boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (popup == null)
            return false;
        if (isInside(mouseX, mouseY))
            ElementRenderer.mouseClicked(List.of(popup), mouseX, mouseY, button);
        else
            close();
        return true;
    }

    /**
     * Drags go to the popup wherever the mouse is, and are consumed while it is open.
     */
    static boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (popup == null)
            return false;
        ElementRenderer.mouseDragged(List.of(popup), mouseX, mouseY, button, deltaX, deltaY);
        return true;
    }

    static void mouseReleased(double mouseX, double mouseY, int button) {
        if (popup != null)
            ElementRenderer.mouseReleased(List.of(popup), mouseX, mouseY, button);
    }

    /**
     * Scrolls follow the same rule as clicks: forwarded inside, close outside, consumed either
     * way.
     */
    static boolean mouseScrolled(double mouseX, double mouseY, double amountX, double amountY) {
        if (popup == null)
            return false;
        if (isInside(mouseX, mouseY))
            ElementRenderer.mouseScrolled(List.of(popup), mouseX, mouseY, amountX, amountY);
        else
            close();
        return true;
    }

    private static boolean isInside(double mouseX, double mouseY) {
        return mouseX >= popup.x
                && mouseX <= popup.x + popup.width
                && mouseY >= popup.y
                && mouseY <= popup.y + popup.height;
    }

    /**
     * Example with screen 400 and size 50: value 100 stays 100, value 380 becomes 342; if size
     * exceeds the room, the result is 8.
     */
    private static int clamp(int value, int size, int screenSize) {
        return Math.max(SCREEN_MARGIN, Math.min(value, screenSize - SCREEN_MARGIN - size));
    }
}
