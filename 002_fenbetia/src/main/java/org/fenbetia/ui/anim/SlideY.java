package org.fenbetia.ui.anim;

import org.fenbetia.config.AnimationConfig;
import org.fenbetia.ui.RenderScope;

/** Slides the element in from {@code offset} pixels below its place (above, when negative). */
public class SlideY extends Animation {

    private final int offset;

    public SlideY(AnimationConfig config, int offset) {
        super(config);
        this.offset = offset;
    }

    @Override
    public void apply(RenderScope renderScope, long elapsed) {
        // Example: offset 20 at progress 0.25 draws 15 units down. An overshooting curve passes
        // the place and comes back.
        renderScope.getMatrixStack().translate(0, (float) (offset * (1 - progress(elapsed))));
    }
}
