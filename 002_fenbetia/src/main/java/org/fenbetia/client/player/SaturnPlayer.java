package org.fenbetia.client.player;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** A player known to the cosmetics service, with their role and equipped cosmetics. */
public class SaturnPlayer {

    /**
     * Every player the service has told of, by uuid; entries are updated in place and never
     * removed here.
     */
    private static final Map<UUID, SaturnPlayer> PLAYERS = new ConcurrentHashMap<>();
    /**
     * Null until login, and set back to null when the service connection ends.
     */
    private static SaturnPlayer self;

    public final UUID uuid;
    public final String name;
    public String role = "";
    /** Equipped ids; empty for none. */
    public String cloak = "";
    public String hat = "";

    public SaturnPlayer(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    /** Brings the player the service told of up to date, adding them when new. */
    public static SaturnPlayer update(UUID uuid, String name, String role, String cloak, String hat) {
        // computeIfAbsent keeps the first object and its name, so references held elsewhere see
        // the new role and cosmetics.
        SaturnPlayer player = PLAYERS.computeIfAbsent(uuid, id -> new SaturnPlayer(id, name));
        player.role = role;
        player.cloak = cloak;
        player.hat = hat;
        return player;
    }

    /** Sets the local player on login, null on leaving the service. */
    public static void login(SaturnPlayer player) {
        self = player;
    }

    /** The local player once logged in to the service, else null. */
    public static SaturnPlayer get() {
        return self;
    }

    public static SaturnPlayer get(UUID uuid) {
        return PLAYERS.get(uuid);
    }

    /** Found by id, or by name where the server gave the player another id. */
    public static SaturnPlayer get(String name, UUID uuid) {
        SaturnPlayer player = PLAYERS.get(uuid);
        if (player != null) {
            return player;
        }
        // The fallback scans every known player and returns the first with the same name, or null
        // if none has it.
        return PLAYERS.values().stream().filter(p -> p.name.equals(name)).findFirst().orElse(null);
    }
}
