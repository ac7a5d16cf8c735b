package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;

/** Stand-in for the game's skin lookup; with no skin server, a profile wears the default skin of its id. */
public class SkinManager {

    public PlayerSkin getInsecureSkin(GameProfile profile) {
        return DefaultPlayerSkin.get(profile.id());
    }
}
