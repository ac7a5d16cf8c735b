package org.fenbetia.emotes.fabric.access;

import org.fenbetia.emotes.core.Pose;

/**
 * Carries a {@link Pose} on a render state.
 */
public interface EmotePoseHolder {

    /**
     * Never null by default; Pose.EMPTY stands for no emote.
     */
    Pose saturnEmotes$getPose();

    void saturnEmotes$setPose(Pose pose);
}
