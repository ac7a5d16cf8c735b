package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.PlayerTeam;

/** Stand-in for a player's tab list entry; the stand-in's have no team and no custom name. */
public class PlayerInfo {

    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public PlayerTeam getTeam() {
        return null;
    }

    /** The name the tab list shows, or null for the profile's own. */
    public Component getTabListDisplayName() {
        return null;
    }
}
