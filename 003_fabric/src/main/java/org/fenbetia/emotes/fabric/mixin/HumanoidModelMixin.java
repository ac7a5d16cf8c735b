/*
 * Runs at the end of the humanoid model's pose method and applies the emote pose carried on the
 * render state on top of the model's own animation for that frame.
 */
package org.fenbetia.emotes.fabric.mixin;

import net.minecraft.class_10034;
import net.minecraft.class_572;

import org.fenbetia.emotes.fabric.PoseApplier;
import org.fenbetia.emotes.fabric.access.EmotePoseHolder;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Poses the humanoid model with the render state's pose, after the model's own animation.
 */
@Mixin(class_572.class)
public class HumanoidModelMixin {

    @Inject(method = "method_2819", at = @At("TAIL"))
    private void saturnEmotes$applyPose(class_10034 state, CallbackInfo ci) {
        // The pose is the one LivingEntityRendererMixin put on this state.
        PoseApplier.apply((class_572<?>) (Object) this, ((EmotePoseHolder) state).saturnEmotes$getPose());
    }
}
