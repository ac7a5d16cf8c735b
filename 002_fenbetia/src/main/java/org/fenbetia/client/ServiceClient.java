package org.fenbetia.client;

/** The connection to the cosmetics service. */
public final class ServiceClient {

    private ServiceClient() {
    }

    public static boolean isConnected() {
        return false;
    }

    public static void buyCloak(String id) {
    }

    public static void buyHat(String id) {
    }

    public static void setCloak(String id) {
    }

    public static void setHat(String id) {
    }
}
