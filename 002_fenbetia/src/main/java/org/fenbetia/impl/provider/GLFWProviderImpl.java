package org.fenbetia.impl.provider;

import org.lwjgl.glfw.GLFW;
import org.fenbetia.common.provider.GLFWProvider;
import org.fenbetia.impl.ui.Screens;
import org.fenbetia.fenbetia.FenbeTia;

public class GLFWProviderImpl implements GLFWProvider {

    @Override
    public boolean isKeyPressed(int key) {
        long window = FenbeTia.client.getWindow().handle();
        // Returns false while any screen is open, even if the key is physically held down.
        return GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS
                // ignore key press if in a screen
                && Screens.current() == null;
    }

    /**
     * @param key a key
     * @return a key name
     */
    @Override
    public String getKeyName(int key) {
        int scancode = GLFW.glfwGetKeyScancode(key);
        // glfwGetKeyName can return null for keys that have no printable name.
        return GLFW.glfwGetKeyName(key, scancode);
    }
}
