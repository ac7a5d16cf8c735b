package org.fenbetia.emotes.fabric.mixin;

import net.minecraft.class_10042;

import org.fenbetia.emotes.core.Pose;
import org.fenbetia.emotes.fabric.access.EmotePoseHolder;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Gives every living entity's render state a place for its pose, empty by default.
 */
@Mixin(class_10042.class)
public class LivingEntityRenderStateMixin implements EmotePoseHolder {

    @Unique
    private Pose saturnEmotes$pose = Pose.EMPTY;

    @Override
    public Pose saturnEmotes$getPose() {
        return saturnEmotes$pose;
    }

    @Override
    public void saturnEmotes$setPose(Pose pose) {
        saturnEmotes$pose = pose;
    }
}
