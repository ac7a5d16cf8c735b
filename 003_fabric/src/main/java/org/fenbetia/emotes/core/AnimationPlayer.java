package org.fenbetia.emotes.core;

/** An animation playing since the client tick {@code startTick}. */
public record AnimationPlayer(Animation animation, long startTick) {

    /** Whether the animation has run its whole length by {@code tick}. */
    public boolean isFinished(long tick) {
        // With startTick 100 and length 20, the animation is finished from tick 120 on.
        return tick - startTick >= animation.length();
    }

    /** The pose at {@code tick}, plus {@code partialTick} (0..1) of the way to the next tick. */
    public Pose sample(long tick, float partialTick) {
        // Time may run past the length. Animation.sample then holds the last keyframe.
        return animation.sample(tick - startTick + partialTick);
    }
}
