package org.fenbetia.config.property;

/** A whole number; with a range it is edited on a slider, without one in a typed field. */
public class IntProperty extends Property {

    public int value;
    public final Integer min;
    public final Integer max;
    public final int step;
    public final String unit;
    private final int defaultValue;

    public IntProperty(String description, int defaultValue) {
        // Without bounds hasRange is false, so the value is typed in; the step is 1 and there is
        // no unit.
        this(description, defaultValue, null, null, 1, "");
    }

    public IntProperty(String description, int defaultValue, Integer min, Integer max, int step, String unit) {
        super(description);
        this.value = this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.step = step;
        this.unit = unit;
    }

    public boolean hasRange() {
        // Both bounds are needed, so one alone counts as no range.
        return min != null && max != null;
    }

    @Override
    public void reset() {
        value = defaultValue;
    }
}
