/*
 * A key setting stored as a GLFW key code; reset restores the code given at construction, whatever
 * it was changed to since.
 */
package org.fenbetia.config.property;

/** A key, as a GLFW key code. */
public class KeybindingProperty extends Property {

    public int value;
    private final int defaultValue;

    public KeybindingProperty(String description, int defaultValue) {
        super(description);
        this.value = this.defaultValue = defaultValue;
    }

    @Override
    public void reset() {
        value = defaultValue;
    }
}
