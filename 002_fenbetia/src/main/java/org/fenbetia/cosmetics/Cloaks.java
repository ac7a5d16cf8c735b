package org.fenbetia.cosmetics;

import java.util.List;

import org.fenbetia.client.ServiceClient;

/** The cloak catalogue, the cloaks the player owns, and equipping one. */
public final class Cloaks {

    /**
     * The ids the service uses; the empty id means no cloak and is not in the catalogue.
     */
    public static final String[] ALL_CLOAKS = {"galaxy", "ember", "frost"};

    /** The cloaks the player owns, as the service last told. */
    public static List<String> availableCloaks = List.of();

    private Cloaks() {
    }

    /** Equips {@code id}; the empty id takes the cloak off. */
    public static void setCloak(String id) {
        // Goes through the service, so nothing changes locally until the service tells of the
        // player.
        ServiceClient.setCloak(id);
    }
}
