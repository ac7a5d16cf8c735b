package org.fenbetia.mod;

import java.util.List;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.config.property.NamespaceProperty;
import org.fenbetia.mod.mods.ClockMod;
import org.fenbetia.mod.mods.FreelookMod;
import org.fenbetia.mod.mods.ZoomMod;

/** A feature the player can turn on and off and set up; its config holds the "Enabled" flag first. */
public abstract class Mod {


    private final String name;
    private final String description;
    private final String version;
    private final List<String> tags;
    private final IdentifierRef icon;
    protected final NamespaceProperty config;
    private final BoolProperty enabled;

    protected Mod(String name, String description, String version, IdentifierRef icon, boolean enabled, String... tags) {
        this.name = name;
        this.description = description;
        this.version = version;
        this.icon = icon;
        // List.of makes an unmodifiable list and throws on a null tag.
        this.tags = List.of(tags);
        this.config = new NamespaceProperty(description);
        // Added in the base constructor, before any subclass field initializer runs, so Enabled is
        // always first. HudMod's Scale follows, then the subclass's own properties.
        this.enabled = config.add("Enabled", new BoolProperty("Whether the mod runs", enabled));
    }

    /** Every mod, in menu order. A method, since the mods' own class set-up needs this class first. */
    public static List<Mod> all() {
        // List.of throws on null, so this must not run before all three INSTANCE fields are set.
        // Each call builds a new list.
        return List.of(ZoomMod.INSTANCE, FreelookMod.INSTANCE, ClockMod.INSTANCE);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getTags() {
        return tags;
    }

    public IdentifierRef getIconTexture() {
        return icon;
    }

    public NamespaceProperty getConfig() {
        return config;
    }

    public boolean isEnabled() {
        // Reads the config property, so a change made through the config shows here at once.
        return enabled.value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled.value = enabled;
    }
}
