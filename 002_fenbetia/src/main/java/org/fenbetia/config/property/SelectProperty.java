package org.fenbetia.config.property;

/** One of a list of options; the value is the chosen option's index. */
public class SelectProperty extends Property {

    public int value;
    public final String[] options;
    private final int defaultValue;

    public SelectProperty(String description, int defaultValue, String... options) {
        super(description);
        this.value = this.defaultValue = defaultValue;
        // Options keep their given order, and value indexes them, so reordering changes what a
        // stored index means.
        this.options = options;
    }

    @Override
    public void reset() {
        value = defaultValue;
    }
}
