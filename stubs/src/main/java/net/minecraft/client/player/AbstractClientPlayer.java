package net.minecraft.client.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.world.entity.player.Player;

/** Stand-in for a player in the client's world. */
public class AbstractClientPlayer extends Player implements ClientAvatarEntity {

    private final GameProfile profile;

    public AbstractClientPlayer(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public UUID getUUID() {
        return profile.id();
    }

    /**
     * A String here; the game's getName returns a Component.
     */
    public String getName() {
        return profile.name();
    }
}
