package net.minecraft.network.chat;

/** Stand-in for the game's chat text: a styled string with appended parts. */
public interface Component {

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent empty() {
        return literal("");
    }

    Style getStyle();

    /** The plain text, appended parts included. */
    String getString();

    MutableComponent copy();
}
