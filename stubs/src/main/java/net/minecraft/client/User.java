package net.minecraft.client;

import java.util.UUID;

/** Stand-in for the signed-in account: name, profile id and session token. */
public class User {

    private final String name;
    private final UUID profileId;
    private final String accessToken;

    /**
     * Takes three values; the game's constructor also takes an xuid, a client id and an account
     * type.
     */
    public User(String name, UUID profileId, String accessToken) {
        this.name = name;
        this.profileId = profileId;
        this.accessToken = accessToken;
    }

    public String getName() {
        return name;
    }

    public UUID getProfileId() {
        return profileId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
