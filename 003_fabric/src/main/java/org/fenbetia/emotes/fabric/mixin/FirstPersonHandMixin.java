package org.fenbetia.emotes.fabric.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1007;
import net.minecraft.class_630;

import org.fenbetia.emotes.fabric.access.BendablePart;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the first-person hand straight.
 *
 * <p>The hand draws the arm part directly, so any bend left on it from the third-person model is
 * cleared before it renders.
 */
@Mixin(class_1007.class)
public class FirstPersonHandMixin {

    /**
     * Bends persist on the shared model part between frames, so without clearing here the
     * first-person hand would draw with the third-person bend.
     */
    @Inject(method = "method_23205", at = @At("HEAD"))
    private void saturnEmotes$straightenArm(CallbackInfo ci, @Local(argsOnly = true) class_630 arm) {
        ((BendablePart) (Object) arm).saturnEmotes$setBend(null);
    }
}
