package org.fenbetia.emotes.core;

import java.util.Map;
import java.util.TreeMap;

/** An emote's motion: its length in ticks and the poses at its keyframe ticks. */
public final class Animation {

    private final int length;
    private final TreeMap<Integer, Pose> keyframes;

    public Animation(int length, Map<Integer, Pose> keyframes) {
        this.length = length;
        // The map is copied into a TreeMap so the keyframes stay sorted by tick and later changes
        // to the caller's map do not reach them.
        this.keyframes = new TreeMap<>(keyframes);
    }

    public int length() {
        return length;
    }

    /**
     * The pose {@code time} ticks in, linear between the keyframes around it; before the first
     * keyframe and after the last their poses hold.
     */
    public Pose sample(float time) {
        // before.key <= floor(time) < after.key, so t runs from 0 up to but not including 1. With
        // keyframes 0 and 10, time 2.5 gives t 0.25.
        var before = keyframes.floorEntry((int) Math.floor(time));
        var after = keyframes.higherEntry((int) Math.floor(time));
        if (before == null || after == null) {
            // With no keyframes at all the pose is EMPTY.
            return before != null ? before.getValue() : after != null ? after.getValue() : Pose.EMPTY;
        }
        float t = (time - before.getKey()) / (after.getKey() - before.getKey());
        return before.getValue().lerp(after.getValue(), t);
    }
}
