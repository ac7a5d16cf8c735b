package org.fenbetia.client.player;

import java.util.Map;
import java.util.UUID;

/** How a service player's role shows: the indicator before their name, in the role's colour. */
public final class Roles {

    /**
     * ARGB colours by role name; any other role, the empty one included, falls back to PLAYER.
     */
    private static final Map<String, Integer> COLORS = Map.of("admin", 0xFFFF5555, "staff", 0xFFFFAA00, "partner", 0xFF55FFFF);
    private static final int PLAYER = 0xFF8C7CF0;

    private Roles() {
    }

    public static String getSaturnIndicator() {
        return "\u2726 ";
    }

    public static int getIconColor(UUID uuid) {
        SaturnPlayer player = SaturnPlayer.get(uuid);
        // Players the service hasn't told of also get the PLAYER colour.
        return player == null ? PLAYER : COLORS.getOrDefault(player.role, PLAYER);
    }
}
