package org.fenbetia.ui.elements;

import java.util.ArrayList;
import java.util.List;

import org.fenbetia.config.AnimationConfig;
import org.fenbetia.config.Config;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.ElementRenderer;
import org.fenbetia.ui.RenderScope;

/**
 * A group whose children come in one after another: each child's animation also waits the group's
 * delay plus one stagger per child before it. The group grows over its children to get their clicks.
 */
public class AnimationStagger extends Element {
    private final int stagger;
    private final List<Element> children = new ArrayList<>();
    private int after;

    public AnimationStagger(int stagger) {
        this.stagger = stagger;
    }

    public AnimationStagger(AnimationConfig config) {
        this(config.stagger.value);
    }

    /** Delays the children drawn after this call. */
    public AnimationStagger after(int delay) {
        // Only children drawn after this call get the delay; earlier ones keep theirs.
        this.after = delay;
        return this;
    }

    public void draw(Element element) {
        // A child without animation gets no delay but still takes a stagger slot, since the count
        // is of all children.
        if (element.animation != null) {
            // With staggering off, the children wait for the group but come in together.
            element.animation.delay += after + (Config.stagger.value ? children.size() * stagger : 0);
        }
        children.add(element);
        // The size only grows, measured from the group's origin.
        width = Math.max(width, element.x + element.width);
        height = Math.max(height, element.y + element.height);
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        // Children share the group's elapsed time, so their delays count from the screen opening.
        ElementRenderer.render(children, ctx.elapsed, renderScope, ctx.mouseX, ctx.mouseY, ctx.childFrame());
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        ElementRenderer.mouseClicked(children, mouseX, mouseY, button);
    }

    @Override
    public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        ElementRenderer.mouseDragged(children, mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {
        ElementRenderer.mouseReleased(children, mouseX, mouseY, button);
    }
}
