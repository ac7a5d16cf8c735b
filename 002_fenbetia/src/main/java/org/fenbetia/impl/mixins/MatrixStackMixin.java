/*
 * Mixin targeting PoseStack that declares no members of its own.
 */
package org.fenbetia.impl.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(PoseStack.class)
public abstract class MatrixStackMixin {

}
