package org.fenbetia.common.provider;

/**
 * The game-side services the client reaches through; set once by the entrypoint.
 */
public final class Providers {

    /**
     * Null until the entrypoint sets them, so nothing may reach them earlier.
     */
    public static SaturnProvider saturn;
    public static GLFWProvider glfw;
    public static RefConstructorProvider refConstructor;

    private Providers() {
    }
}
