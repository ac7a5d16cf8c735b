/*
 * Mixin that changes the name shown in the player tab list. When the entry's profile resolves to a
 * SaturnPlayer, a coloured indicator is placed before the name.
 */
package org.fenbetia.fenbetia.mixin;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.PlayerTeam;

import org.fenbetia.client.player.Roles;
import org.fenbetia.client.player.SaturnPlayer;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerInfo.class)
public abstract class TabListMixin {
    /**
     * Injects at return so the vanilla display name is known and can be replaced through the
     * callback.
     */
    @Inject(method = "getTabListDisplayName", at = @At("RETURN"), cancellable = true)
    private void saturn$addSaturnIcon(CallbackInfoReturnable<Component> cir) {
        PlayerInfo entry = (PlayerInfo) (Object) this;
        GameProfile profile = entry.getProfile();
        String name = profile.name();

        // Looks the player up by both profile name and id; a null result leaves the vanilla value
        // unchanged.
        SaturnPlayer player = SaturnPlayer.get(name, profile.id());

        if (player == null) {
            return;
        }

        Component displayName = cir.getReturnValue();
        // Vanilla returns null when no custom display name is set, so the team-formatted plain
        // name is rebuilt to keep the icon next to a visible name.
        if (displayName == null) {
            displayName = PlayerTeam.formatNameForTeam(entry.getTeam(), Component.literal(name));
        }

        cir.setReturnValue(Component.empty()
                .append(Component.literal(Roles.getSaturnIndicator())
                        .withStyle(style -> style.withColor(Roles.getIconColor(player.uuid))))
                .append(displayName));
    }
}
