package org.fenbetia.impl.cosmetics;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;

import org.fenbetia.client.player.SaturnPlayer;
import org.fenbetia.fenbetia.SaturnRenderState;
import org.fenbetia.ui.resources.Textures;

/** The player's hat, as a render layer on the player renderer. */
public class HatFeatureRenderer extends RenderLayer<AvatarRenderState, PlayerModel> {

    public HatFeatureRenderer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer) {
        super(renderer);
    }

    /** Draws the hat a player known to the service has on, if any. */
    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, AvatarRenderState state) {
        // No service data, or an empty hat id, means there is nothing to draw.
        SaturnPlayer player = state.getData(SaturnRenderState.saturnDataKey);
        if (player == null || player.hat.isEmpty()) {
            return;
        }
        // The equipped hat id picks the texture, and the ref is cast to the game's Identifier to
        // submit it.
        collector.submitModel("hat", (Identifier) Textures.getHatPreview(player.hat));
    }
}
