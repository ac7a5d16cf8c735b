package org.fenbetia.ui.anim;

import org.fenbetia.config.AnimationConfig;
import org.fenbetia.ui.RenderScope;

/** Slides the element in from {@code offset} pixels away while it fades in. */
public class SlideFade extends Animation {

    private final int offset;

    public SlideFade(AnimationConfig config, int offset) {
        super(config);
        this.offset = offset;
    }

    @Override
    public void apply(RenderScope renderScope, long elapsed) {
        double progress = progress(elapsed);
        // The full offset at progress 0, none at 1; an overshooting curve carries the element a
        // little past its place.
        renderScope.getMatrixStack().translate(0, (float) (offset * (1 - progress)));
        // Only the alpha is clamped, so overshoot shows in motion, not opacity.
        renderScope.setAlpha(renderScope.getAlpha() * (float) Math.min(1, progress));
    }
}
