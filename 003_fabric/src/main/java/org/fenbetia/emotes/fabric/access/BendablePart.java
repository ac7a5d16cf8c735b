package org.fenbetia.emotes.fabric.access;

import org.jetbrains.annotations.Nullable;
import org.fenbetia.emotes.core.bend.LimbBend;

/** A model part that may currently render bent. */
public interface BendablePart {

    /**
     * The bend this part shows this frame, or {@code null} to render its vanilla cubes.
     */
    @Nullable
    LimbBend saturnEmotes$getBend();

    /**
     * Setting a bend also sets it on every child part.
     */
    void saturnEmotes$setBend(@Nullable LimbBend bend);
}
