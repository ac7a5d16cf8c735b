package org.fenbetia.cosmetics;

import java.util.List;

import org.fenbetia.client.ServiceClient;

/** The hat catalogue, the hats the player owns, and equipping one. */
public final class Hats {

    /**
     * The ids the service uses; the empty id means no hat and is not in the catalogue.
     */
    public static final String[] ALL_HATS = {"crown", "halo", "top_hat"};

    /** The hats the player owns, as the service last told. */
    public static List<String> availableHats = List.of();

    private Hats() {
    }

    /** Equips {@code id}; the empty id takes the hat off. */
    public static void setHat(String id) {
        // Goes through the service, so the hat shows only once the service tells of the player.
        ServiceClient.setHat(id);
    }
}
