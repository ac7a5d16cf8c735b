package org.fenbetia.emotes.core;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

/** A body's pose at one moment; a bone it leaves out keeps the model's own pose. */
public record Pose(Map<Bone, BoneTransform> bones) {

    public static final Pose EMPTY = new Pose(Map.of());

    public Optional<BoneTransform> get(Bone bone) {
        return Optional.ofNullable(bones.get(bone));
    }

    /** The pose {@code t} (0..1) of the way to {@code next}; a bone posed in only one of them holds. */
    Pose lerp(Pose next, float t) {
        Map<Bone, BoneTransform> mixed = new EnumMap<>(Bone.class);
        // next's bones go in first, then every bone of this pose overwrites its entry. A bone only
        // in next therefore shows at full from t 0. A bone only here mixes with itself and holds.
        mixed.putAll(next.bones);
        bones.forEach((bone, from) -> mixed.put(bone, from.lerp(next.bones.getOrDefault(bone, from), t)));
        return new Pose(mixed);
    }
}
