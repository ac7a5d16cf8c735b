/*
 * Static helpers that draw a flat list of elements and pass them the mouse. Drawing walks the list
 * in order, giving each element its own ElementContext and a pose moved to its top left. Clicks
 * and scrolls go only to the last element under the mouse, found by elementAt, while drags and
 * releases go to every element. Mouse positions are moved into each element's coordinates by
 * taking off its x and y.
 */
package org.fenbetia.ui;

import java.util.List;

/**
 * Draws a list of elements and hands them the mouse. Later elements draw on top and take clicks
 * first.
 */
public final class ElementRenderer {

    private ElementRenderer() {
    }

    /** Draws top-level elements, laid out in screen coordinates. */
    public static void render(List<Element> elements, long elapsed, RenderScope renderScope, int mouseX, int mouseY) {
        // The top frame sits at (0, 0) with no limit on visible rows and zero size, so its own
        // isHovering() is always false.
        render(elements, elapsed, renderScope, mouseX, mouseY,
                new ElementContext(0, 0, mouseX, mouseY, Integer.MIN_VALUE, Integer.MAX_VALUE, elapsed, 0, 0));
    }

    /**
     * Draws elements laid out in {@code frame}, with the mouse given in the frame's coordinates.
     * Elements wholly outside the frame's visible rows are skipped.
     */
    public static void render(List<Element> elements, long elapsed, RenderScope renderScope, int mouseX, int mouseY,
                              ElementContext frame) {
        for (Element element : elements) {
            int top = frame.originY + element.y;
            // Culled by rows only, never columns: with visibleTop 100, an element 20 tall at top
            // 70 ends at 90 and is skipped, while one at top 85 is drawn. An element whose top
            // equals visibleBottom is still drawn.
            if (top + element.height < frame.visibleTop || top > frame.visibleBottom) {
                continue;
            }
            // The mouse is made relative to the element, while the origin adds up the screen
            // position, so isHovering can check the visible rows in screen terms.
            ElementContext ctx = new ElementContext(frame.originX + element.x, top, mouseX - element.x,
                    mouseY - element.y, frame.visibleTop, frame.visibleBottom, elapsed, element.width, element.height);
            // The alpha is saved before the animation can change it and set back after the pop, so
            // a fading element doesn't fade the ones after it.
            float alpha = renderScope.getAlpha();
            renderScope.getMatrixStack().push();
            renderScope.getMatrixStack().translate(element.x, element.y);
            // Applied inside the element's push, after the move to its top left, so the
            // animation's pose changes end with the pop.
            if (element.animation != null) {
                element.animation.apply(renderScope, elapsed);
            }
            element.render(renderScope, ctx);
            renderScope.getMatrixStack().pop();
            renderScope.setAlpha(alpha);
        }
    }

    /** Clicks the topmost element under the mouse. */
    public static void mouseClicked(List<Element> elements, double mouseX, double mouseY, int button) {
        Element element = elementAt(elements, mouseX, mouseY);
        if (element != null) {
            // Only the topmost hit gets the click, in its own coordinates; with none under the
            // mouse, nothing happens.
            element.mouseClicked(mouseX - element.x, mouseY - element.y, button);
        }
    }

    public static void mouseDragged(List<Element> elements, double mouseX, double mouseY, int button,
                                    double deltaX, double deltaY) {
        for (Element element : elements) {
            // Every element gets drags and releases even when the mouse is off it, so one can
            // follow a drag that left its bounds.
            element.mouseDragged(mouseX - element.x, mouseY - element.y, button, deltaX, deltaY);
        }
    }

    public static void mouseReleased(List<Element> elements, double mouseX, double mouseY, int button) {
        for (Element element : elements) {
            element.mouseReleased(mouseX - element.x, mouseY - element.y, button);
        }
    }

    /** Scrolls the topmost element under the mouse. */
    public static void mouseScrolled(List<Element> elements, double mouseX, double mouseY, double amountX, double amountY) {
        Element element = elementAt(elements, mouseX, mouseY);
        if (element != null) {
            // Unlike a click, the scroll position is cut to whole numbers.
            element.scroll((int) (mouseX - element.x), (int) (mouseY - element.y), amountX, amountY);
        }
    }

    private static Element elementAt(List<Element> elements, double mouseX, double mouseY) {
        // Searching from the end follows draw order, where later elements cover earlier ones. The
        // bounds are half-open: an element at x 10 with width 20 takes x from 10 up to but not
        // including 30.
        for (int i = elements.size() - 1; i >= 0; i--) {
            Element element = elements.get(i);
            if (mouseX >= element.x && mouseX < element.x + element.width
                    && mouseY >= element.y && mouseY < element.y + element.height) {
                return element;
            }
        }
        return null;
    }
}
