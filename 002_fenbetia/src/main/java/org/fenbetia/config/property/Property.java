package org.fenbetia.config.property;

/** A setting: its value lives in the subclass, with a default to go back to. */
public abstract class Property {

    public final String description;

    /**
     * The description belongs to the setting; its name is the key its namespace holds it under.
     */
    protected Property(String description) {
        this.description = description;
    }

    /** Puts the value back to its default. */
    public abstract void reset();
}
