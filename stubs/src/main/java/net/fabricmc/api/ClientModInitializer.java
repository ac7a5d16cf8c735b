package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's client entrypoint type: the launcher creates each mod's
 * {@code client} entrypoint named in its fabric.mod.json and calls this once.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
