package org.fenbetia.impl.mixins;

import net.minecraft.client.renderer.GameRenderer;

import org.fenbetia.impl.features.render.ZoomFov;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Narrows or widens the game's field of view while zoom or freelook is held. */
@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {

    /**
     * Runs at RETURN, so ZoomFov starts from the field of view the game already worked out and
     * only rescales it. Setting the return value replaces the game's result.
     */
    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void saturn$zoom(float partialTick, CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(ZoomFov.apply(cir.getReturnValue()));
    }
}
