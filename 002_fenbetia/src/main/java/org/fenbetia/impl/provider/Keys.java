/*
 * Maps key codes, modifiers and mouse buttons between the game and the other side; each conversion
 * returns its input unchanged.
 */
package org.fenbetia.impl.provider;

public final class Keys {

    private Keys() {
    }

    public static int toGame(int key) {
        return key;
    }

    public static int toSaturn(int key) {
        return key;
    }

    public static int modifiersToSaturn(int modifiers) {
        return modifiers;
    }

    public static int mouseButtonToSaturn(int button) {
        return button;
    }

}
