package org.fenbetia.impl.mixins;

import net.minecraft.client.gui.render.GuiRenderer;

import org.fenbetia.impl.ui.GlassRenderer;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Blurs the backdrops that this frame's glass asked for, once, before the GUI draws. */
@Mixin(GuiRenderer.class)
public abstract class GuiRendererMixin {

    /**
     * At HEAD, so the backdrops asked for while the GUI was built are blurred once, before any
     * glass draw samples them.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void saturn$blurBackdrops(CallbackInfoReturnable<?> cir) {
        GlassRenderer.blurPendingBackdrops();
    }
}
