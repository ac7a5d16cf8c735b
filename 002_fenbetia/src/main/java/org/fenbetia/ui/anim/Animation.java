package org.fenbetia.ui.anim;

import java.util.function.Function;

import org.fenbetia.config.AnimationConfig;
import org.fenbetia.ui.RenderScope;

/**
 * How an element comes in: from {@link #delay} milliseconds after the screen opens, it runs for
 * its duration along an easing curve.
 */
public abstract class Animation {

    /** The curves' names, in the order of {@link #getCurve(int)}. */
    public static final String[] CURVES = {"Linear", "Ease out", "Ease in", "Ease in out", "Back out"};

    /**
     * Public, so stagger groups can add to it after construction.
     */
    public int delay;
    private final int duration;
    private final int curve;

    protected Animation(int duration, int curve) {
        this.duration = duration;
        this.curve = curve;
    }

    protected Animation(AnimationConfig config) {
        this(config.duration.value, config.curve.value);
    }

    /** The easing curve at {@code index} of {@link #CURVES}: progress 0 to 1 in, eased out. */
    public static Function<Double, Double> getCurve(int index) {
        return switch (index) {
            case 1 -> t -> 1 - Math.pow(1 - t, 3);
            case 2 -> t -> t * t * t;
            // Both halves give 0.5 at t = 0.5, so the curve is continuous.
            case 3 -> t -> t < 0.5 ? 4 * t * t * t : 1 - Math.pow(2 - 2 * t, 3) / 2;
            // Overshoots past 1 before it settles.
            case 4 -> t -> 1 + 2.70158 * Math.pow(t - 1, 3) + 1.70158 * Math.pow(t - 1, 2);
            // An unknown index falls back to linear.
            default -> t -> t;
        };
    }

    /** Eased progress at {@code elapsed} milliseconds after the screen opened. */
    protected double progress(long elapsed) {
        // Clamped to 0..1, and duration floored at 1 to avoid dividing by zero. Example: delay
        // 100, duration 200, elapsed 200 gives t = 0.5.
        double t = Math.max(0, Math.min(1, (elapsed - delay) / (double) Math.max(1, duration)));
        return getCurve(curve).apply(t);
    }

    /** Moves or fades the scope for the element about to be drawn. */
    public abstract void apply(RenderScope renderScope, long elapsed);
}
