package org.fenbetia.common.provider;

/** The game-side screen that shows a SaturnScreen. */
public interface ScreenProvider {

    /** Closes the screen, back to the game or the screen before it. */
    void close();
}
