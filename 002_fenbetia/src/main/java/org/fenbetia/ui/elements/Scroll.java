package org.fenbetia.ui.elements;

import java.util.ArrayList;
import java.util.List;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.ElementRenderer;
import org.fenbetia.ui.RenderScope;

/**
 * A vertically scrolling area: children are laid out inside the padding, moved up by the scroll
 * offset and shown only in the scroll's own rows.
 */
public class Scroll extends Element {
    /**
     * Pixels moved per wheel notch, so a notch of 1.0 moves the content 24.
     */
    private static final int STEP = 24;

    private final int padding;
    private final List<Element> children = new ArrayList<>();
    private boolean background = true;
    private int offset;

    public Scroll(int padding) {
        this.padding = padding;
    }

    public Scroll noBackground() {
        background = false;
        return this;
    }

    public void draw(Element element) {
        children.add(element);
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        if (background) {
            renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value,
                    Theme.withAlpha(0.04f, Theme.FOREGROUND.value));
        }
        // Clamped again each frame, because the children or the height may have changed since the
        // last wheel turn.
        offset = clamp(offset);
        // The children's visible rows are clipped to the scroll, so rows scrolled out are skipped
        // and are not hovered.
        int mouseX = ctx.mouseX - padding;
        // These are content coordinates. With padding 8 and offset 40, a mouse at y 20 maps to 52.
        int mouseY = ctx.mouseY - padding + offset;
        // The visible rows are cut down to the parent's, so a scroll inside a scroll clips to the
        // tighter of the two.
        ElementContext frame = new ElementContext(ctx.originX + padding, ctx.originY + padding - offset, mouseX, mouseY,
                Math.max(ctx.visibleTop, ctx.originY), Math.min(ctx.visibleBottom, ctx.originY + height),
                ctx.elapsed, width, height);
        // Push and pop keep the content shift from reaching elements drawn after the scroll.
        renderScope.getMatrixStack().push();
        renderScope.getMatrixStack().translate(padding, padding - offset);
        ElementRenderer.render(children, ctx.elapsed, renderScope, mouseX, mouseY, frame);
        renderScope.getMatrixStack().pop();

        // Clamping the largest int gives the furthest possible offset. It is 0 when the content
        // fits, and then no thumb is drawn.
        int max = clamp(Integer.MAX_VALUE);
        if (max > 0) {
            // The thumb sits in the gutter right of the content, sized by the share shown.
            int thumb = Math.max(16, height * height / (height + max));
            // With height 200 and max 200, the thumb is 200 * 200 / 400 = 100 high, and never less
            // than 16. At offset 100 its top sits at (200 - 100) * 100 / 200 = 50.
            renderScope.drawRoundedRectangle(width - 10, (height - thumb) * offset / max, 3, thumb, 1,
                    Theme.withAlpha(0.3f, Theme.FOREGROUND.value));
        }
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Mouse events use the same content coordinates as render.
        ElementRenderer.mouseClicked(children, mouseX - padding, mouseY - padding + offset, button);
    }

    @Override
    public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        ElementRenderer.mouseDragged(children, mouseX - padding, mouseY - padding + offset, button, deltaX, deltaY);
    }

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {
        ElementRenderer.mouseReleased(children, mouseX - padding, mouseY - padding + offset, button);
    }

    @Override
    public void scroll(int mouseX, int mouseY, double horizontalAmount, double verticalAmount) {
        // A wheel turn up (positive) goes back towards the top.
        offset = clamp(offset - (int) Math.round(verticalAmount * STEP));
    }

    /** The offset kept between 0 and how far the content reaches below the visible area. */
    private int clamp(int value) {
        int bottom = 0;
        for (Element child : children) {
            bottom = Math.max(bottom, child.y + child.height);
        }
        // A content bottom of 500, padding 8 and height 300 give a limit of 216. With no children
        // the limit is 0, unless the padding alone is taller than the height.
        return Math.max(0, Math.min(value, bottom + padding * 2 - height));
    }
}
