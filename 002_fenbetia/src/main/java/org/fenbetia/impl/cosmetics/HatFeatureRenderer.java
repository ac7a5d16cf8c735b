package org.fenbetia.impl.cosmetics;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.fenbetia.client.player.SaturnPlayer;
import org.fenbetia.fenbetia.SaturnRenderState;

/** The player's hat, as a render layer on the player renderer. */
public class HatFeatureRenderer extends RenderLayer<AvatarRenderState, PlayerModel> {

    public HatFeatureRenderer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer) {
        super(renderer);
    }

    /** Finds whose hat to draw; drawing it comes with the in-game rendering. */
    @Override
    public void submit(PoseStack poseStack, AvatarRenderState state) {
        SaturnPlayer player = state.getData(SaturnRenderState.saturnDataKey);
        if (player == null || player.hat.isEmpty()) {
            return;
        }
    }
}
