package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Avatar;

/** Stand-in for the renderer of player-bodied entities. */
public class AvatarRenderer<A extends Avatar & ClientAvatarEntity>
        extends LivingEntityRenderer<A, AvatarRenderState, PlayerModel> {

    public AvatarRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel(), 0.5F);
    }

    /** Fills {@code state} from {@code avatar} for a frame: the name tag. */
    public void extractRenderState(A avatar, AvatarRenderState state, float partialTick) {
        // Always sets just the tag; the game also fills skin and pose, and may leave it null.
        state.nameTag = Component.literal(((AbstractClientPlayer) avatar).getName());
    }
}
