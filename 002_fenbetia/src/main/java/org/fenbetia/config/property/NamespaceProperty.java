package org.fenbetia.config.property;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named group of settings, kept in the order they were added. */
public class NamespaceProperty extends Property {

    public final Map<String, Property> value = new LinkedHashMap<>();

    public NamespaceProperty(String description) {
        super(description);
    }

    /** Adds {@code property} under {@code name} and hands it back, for static fields. */
    public <P extends Property> P add(String name, P property) {
        // A repeated name replaces the earlier property but keeps its original place in the order.
        value.put(name, property);
        return property;
    }

    public Map<String, Property> getProperties() {
        return value;
    }

    @Override
    public void reset() {
        // Nested namespaces reset as well, all the way down.
        value.values().forEach(Property::reset);
    }
}
