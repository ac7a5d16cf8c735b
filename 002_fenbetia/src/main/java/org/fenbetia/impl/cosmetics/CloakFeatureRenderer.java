/*
 * A render layer that draws the equipped cloak of a player known to the service, using the cloak
 * preview texture for that id. It draws nothing when there is no such player or no cloak.
 */
package org.fenbetia.impl.cosmetics;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.client.resources.model.EquipmentAssetManager;

import org.fenbetia.client.player.SaturnPlayer;
import org.fenbetia.fenbetia.SaturnRenderState;
import org.fenbetia.ui.resources.Textures;

/** The player's cloak, as a render layer on the player renderer. */
public class CloakFeatureRenderer extends RenderLayer<AvatarRenderState, PlayerModel> {

    private final EquipmentAssetManager equipmentAssets;

    public CloakFeatureRenderer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer,
                                EquipmentAssetManager equipmentAssets) {
        super(renderer);
        this.equipmentAssets = equipmentAssets;
    }

    /** Draws the cloak a player known to the service has on, if any. */
    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, AvatarRenderState state) {
        // Null when the render state carries no service player for this entity.
        SaturnPlayer player = state.getData(SaturnRenderState.saturnDataKey);
        // An empty cloak id means no cloak is equipped.
        if (player == null || player.cloak.isEmpty()) {
            return;
        }
        // The cast holds only when the preview ref is a game Identifier; otherwise it throws
        // ClassCastException during rendering.
        collector.submitModel("cloak", (Identifier) Textures.getCloakPreview(player.cloak));
    }
}
