package org.fenbetia.emotes.fabric.mixin;

import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_922;

import org.fenbetia.emotes.fabric.Emotes;
import org.fenbetia.emotes.fabric.access.EmotePoseHolder;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Puts the entity's emote pose on its render state each frame, once the game has filled the state.
 */
@Mixin(class_922.class)
public class LivingEntityRendererMixin {

    /**
     * At TAIL the game has finished filling the state, so the pose set here is not overwritten.
     * partialTick is passed on so the pose moves smoothly between ticks.
     */
    @Inject(method = "method_62355", at = @At("TAIL"))
    private void saturnEmotes$putPose(class_1309 entity, class_10042 state, float partialTick, CallbackInfo ci) {
        ((EmotePoseHolder) state).saturnEmotes$setPose(Emotes.sample(entity.method_5667(), partialTick));
    }
}
