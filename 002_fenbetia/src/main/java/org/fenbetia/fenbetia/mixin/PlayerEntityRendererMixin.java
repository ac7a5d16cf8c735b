/*
 * Mixin into the player (avatar) renderer that adds hat and cloak layers when the renderer is
 * built. After each render-state extraction, it looks up the entity's SaturnPlayer by UUID and
 * stores it under SaturnRenderState.saturnDataKey. For a known player with a name tag, it also
 * puts a coloured indicator icon in front of that tag.
 */
package org.fenbetia.fenbetia.mixin;

import net.minecraft.ChatFormatting;
import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.fenbetia.client.player.Roles;
import org.fenbetia.client.player.SaturnPlayer;
import org.fenbetia.impl.cosmetics.CloakFeatureRenderer;
import org.fenbetia.impl.cosmetics.HatFeatureRenderer;
import org.fenbetia.fenbetia.SaturnRenderState;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AvatarRenderer.class)
public abstract class PlayerEntityRendererMixin extends
        LivingEntityRenderer<Player, AvatarRenderState, PlayerModel> {

    /**
     * Exists only so the class compiles against LivingEntityRenderer's constructor; the mixin's
     * constructor body does not replace the target's.
     */
    protected PlayerEntityRendererMixin() {
        super(null, null, 0.0F);
    }

    /**
     * Runs at the end of every AvatarRenderer constructor, so both slim and wide renderers get the
     * hat and cloak layers.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void addCustomFeatureRenderer(EntityRendererProvider.Context ctx, boolean slim, CallbackInfo ci) {
        this.addLayer(new HatFeatureRenderer(this));
        this.addLayer(new CloakFeatureRenderer(this, ctx.getEquipmentAssets()));
    }

    /**
     * Runs after vanilla has filled the state, so nameTag already holds its final value before it
     * is rewritten.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    public <A extends Avatar & ClientAvatarEntity> void updateRenderState(A avatar, AvatarRenderState state, float partialTick, CallbackInfo ci) {
        saturn$applyPlayer(avatar, state);
    }

    private void saturn$applyPlayer(Entity entity, AvatarRenderState state) {
        if (entity == null)
            return;

        // The lookup result is stored even when null, so state for a non-Saturn player carries
        // null rather than a SaturnPlayer.
        SaturnPlayer player = SaturnPlayer.get(entity.getUUID());
        state.setData(SaturnRenderState.saturnDataKey, player);
        
        if (player == null)
            return;

        // A null tag means no name is shown, so there is nothing to decorate.
        if (state.nameTag == null) {
            return;
        }

        MutableComponent saturnIcon = Component.literal(Roles.getSaturnIndicator())
                .withStyle(style -> style.withColor(Roles.getIconColor(player.uuid)));

        // Builds icon, then an empty reset-styled component, then a copy of the original tag, all
        // under a fresh empty root component.
        state.nameTag = Component.empty()
                .append(saturnIcon.copy())
                .append(Component.empty().withStyle(ChatFormatting.RESET))
                .append(state.nameTag.copy());
    }
}
