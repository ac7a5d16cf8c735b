package org.fenbetia.emotes.core;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/** The emotes callers have registered, by id. */
public final class EmoteRegistry {

    /**
     * The map may be used from several threads. A null id or emote throws NullPointerException,
     * and so does get(null).
     */
    private final Map<String, Emote> emotes = new ConcurrentHashMap<>();

    /** Adds {@code emote} under its id, replacing one registered with the same id. */
    public void register(Emote emote) {
        emotes.put(emote.id(), emote);
    }

    public Optional<Emote> get(String id) {
        // An id never registered gives an empty Optional.
        return Optional.ofNullable(emotes.get(id));
    }
}
