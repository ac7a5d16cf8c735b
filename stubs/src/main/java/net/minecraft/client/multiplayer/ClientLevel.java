package net.minecraft.client.multiplayer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.player.AbstractClientPlayer;

/**
 * Stand-in for the world the client is in: its players, and the tab list entries a server sends
 * with them (the game keeps those on the connection).
 */
public class ClientLevel {

    public final List<AbstractClientPlayer> players = new ArrayList<>();
    public final List<PlayerInfo> playerInfos = new ArrayList<>();

    /** A world with the local player in it. */
    public ClientLevel(GameProfile local) {
        addPlayer(local);
    }

    /** Adds a player as the server would when they join, with the id an offline server gives. */
    public void addPlayer(String name) {
        addPlayer(new GameProfile(offlineId(name), name));
    }

    /** The id an offline server gives a name. */
    public static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private void addPlayer(GameProfile profile) {
        players.add(new AbstractClientPlayer(profile));
        playerInfos.add(new PlayerInfo(profile));
    }
}
