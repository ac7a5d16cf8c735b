/*
 * An ARGB colour setting, changed through its public value; reset restores the colour given at
 * construction.
 */
package org.fenbetia.config.property;

/** An ARGB colour. */
public class ColorProperty extends Property {

    public int value;
    private final int defaultValue;

    public ColorProperty(String description, int defaultValue) {
        super(description);
        this.value = this.defaultValue = defaultValue;
    }

    @Override
    public void reset() {
        value = defaultValue;
    }
}
