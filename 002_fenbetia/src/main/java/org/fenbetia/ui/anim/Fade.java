package org.fenbetia.ui.anim;

import org.fenbetia.config.AnimationConfig;
import org.fenbetia.ui.RenderScope;

/** Fades the element in. */
public class Fade extends Animation {

    /** A linear fade over {@code duration} milliseconds. */
    public Fade(int duration) {
        // Curve 0 is linear.
        super(duration, 0);
    }

    public Fade(AnimationConfig config) {
        super(config);
    }

    @Override
    public void apply(RenderScope renderScope, long elapsed) {
        // Clamped at 1 because the Back out curve overshoots, which would raise the alpha above
        // the scope's.
        renderScope.setAlpha(renderScope.getAlpha() * (float) Math.min(1, progress(elapsed)));
    }
}
