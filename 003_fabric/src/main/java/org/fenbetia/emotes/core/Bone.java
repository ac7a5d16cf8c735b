package org.fenbetia.emotes.core;

/** The parts of a humanoid body a pose can move; ROOT moves the whole body. */
public enum Bone {
    /**
     * Pose.lerp keys its mixed map by these in an EnumMap.
     */
    ROOT, HEAD, BODY, RIGHT_ARM, LEFT_ARM, RIGHT_LEG, LEFT_LEG
}
