package net.minecraft.network.chat;

import net.minecraft.resources.Identifier;

/** Stand-in for the game's font reference in a text style. */
public interface FontDescription {

    /** A font from the resources. */
    record Resource(Identifier id) implements FontDescription {
        @Override
        public String toString() {
            return id.toString();
        }
    }
}
