package org.fenbetia.emotes.fabric.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;

import org.fenbetia.emotes.core.bend.LimbBend;
import org.fenbetia.emotes.fabric.BendTransforms;
import org.fenbetia.emotes.fabric.access.BendablePart;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Attaches the held item to the bent arm.
 *
 * <p>After the model has moved the pose stack to the hand of a straight arm, the frame is moved on
 * to the end of the bent arm.
 */
@Mixin(class_591.class)
public class PlayerModelMixin {

    @Unique
    private static final String TRANSLATE_TO_HAND =
        "translateToHand(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;Lnet/minecraft/world/entity/HumanoidArm;Lcom/mojang/blaze3d/vertex/PoseStack;)V";

    @Inject(method = "method_72859(Lnet/minecraft/class_10055;Lnet/minecraft/class_1306;Lnet/minecraft/class_4587;)V", at = @At("TAIL"))
    private void saturnEmotes$followBentArm(CallbackInfo ci, @Local(argsOnly = true) class_1306 arm,
                                            @Local(argsOnly = true) class_4587 poseStack) {
        class_572<?> model = (class_572<?>) (Object) this;
        // field_6182 picks the left arm; any other arm value uses the right arm part.
        class_630 part = arm == class_1306.field_6182 ? model.field_27433 : model.field_3401;
        LimbBend bend = ((BendablePart) (Object) part).saturnEmotes$getBend();
        // Without a bend the vanilla hand transform is already correct, so the stack is left
        // alone.
        if (bend == null || bend.isStraight()) {
            return;
        }

        // Follow the bend all the way to the end of the arm, where the hand is.
        BendTransforms.attachAt(poseStack, bend, bend.end());
    }
}
