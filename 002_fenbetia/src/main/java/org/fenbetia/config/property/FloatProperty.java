package org.fenbetia.config.property;

/** A decimal number; with a range it is edited on a slider, without one in a typed field. */
public class FloatProperty extends Property {

    public float value;
    public final Float min;
    public final Float max;
    public final float step;
    public final String unit;
    private final float defaultValue;

    public FloatProperty(String description, float defaultValue) {
        // Without bounds hasRange is false, so the value is typed in; the step is 0.1 and there is
        // no unit.
        this(description, defaultValue, null, null, 0.1f, "");
    }

    public FloatProperty(String description, float defaultValue, Float min, Float max, float step, String unit) {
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
