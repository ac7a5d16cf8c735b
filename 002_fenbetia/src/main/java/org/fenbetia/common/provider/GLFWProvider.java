package org.fenbetia.common.provider;

/** Keyboard state and key names from the game's window. */
public interface GLFWProvider {

    /**
     * Takes a GLFW key code, as KeybindingProperty stores it.
     */
    boolean isKeyPressed(int key);

    String getKeyName(int key);
}
