package org.fenbetia.emotes.core;

/** A registered emote: its id, the name shown for it, and its animation. */
public record Emote(String id, String name, Animation animation) {
}
