package org.fenbetia.common.ref.game;

import org.fenbetia.ui.SaturnScreen;

/** The game client. */
public interface MinecraftClientRef {

    /** The game's own screens that the client opens. */
    enum MinecraftScreen {
        SelectWorld, Multiplayer, Options
    }

    String getUsername();

    /**
     * Opens one of the client's screens; the overload below opens one of the game's own.
     */
    void setScreen(SaturnScreen screen);

    void setScreen(MinecraftScreen screen);

    void scheduleStop();
}
