/*
 * A true or false setting; the default is kept apart from the public value so that reset can
 * restore it.
 */
package org.fenbetia.config.property;

public class BoolProperty extends Property {

    public boolean value;
    private final boolean defaultValue;

    public BoolProperty(String description, boolean defaultValue) {
        super(description);
        this.value = this.defaultValue = defaultValue;
    }

    @Override
    public void reset() {
        value = defaultValue;
    }
}
