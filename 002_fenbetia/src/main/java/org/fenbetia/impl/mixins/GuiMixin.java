/*
 * Runs at the end of the game's HUD render, so HUD mods draw over the game's own HUD. It walks
 * every mod in menu order and draws each enabled HUD mod through a fresh RenderScopeImpl, after
 * moving and scaling the pose to that mod's layout.
 */
package org.fenbetia.impl.mixins;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.fenbetia.impl.ui.RenderScopeImpl;
import org.fenbetia.mod.HudMod;
import org.fenbetia.mod.Mod;
import org.fenbetia.mod.ModLayout;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws every enabled HUD mod on the HUD, at its layout and scale. */
@Mixin(Gui.class)
public abstract class GuiMixin {

    @Inject(method = "render", at = @At("TAIL"))
    private void saturn$renderHudMods(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        for (Mod mod : Mod.all()) {
            if (mod instanceof HudMod hudMod && hudMod.isEnabled()) {
                ModLayout layout = hudMod.getDimensions();
                // Each mod's translate and scale sit inside their own push and pop, so one mod's
                // layout never carries over to the next.
                graphics.pose().pushMatrix();
                graphics.pose().translate(layout.x, layout.y);
                // The scale is applied after the translate, so x and y stay in unscaled HUD units
                // and only the mod's content grows: at (4, 4) with scale 2, a point the mod draws
                // at (10, 0) lands at (24, 4).
                graphics.pose().scale(layout.scale.value, layout.scale.value);
                hudMod.render(new RenderScopeImpl(graphics));
                graphics.pose().popMatrix();
            }
        }
    }
}
