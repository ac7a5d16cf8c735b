/*
 * Each time the game's title screen starts its layout, opens TitleMenu in a ScreenWrapper instead
 * and cancels the rest of the title screen's init.
 */
package org.fenbetia.impl.mixins;

import net.minecraft.client.gui.screens.TitleScreen;

import org.fenbetia.impl.ui.ScreenWrapper;
import org.fenbetia.impl.ui.Screens;
import org.fenbetia.ui.screens.TitleMenu;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Replaces the game's title screen with TitleMenu as soon as it is laid out. */
@Mixin(TitleScreen.class)
public abstract class TitleScreenMixin {

    @Inject(method = "init()V", at = @At("HEAD"), cancellable = true)
    private void saturn$showTitleMenu(CallbackInfo ci) {
        // The parent is null, so closing TitleMenu passes null to Screens.set.
        Screens.set(new ScreenWrapper(new TitleMenu(), null));
        ci.cancel();
    }
}
