package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

/** Stand-in for the game's editable text. */
public class MutableComponent implements Component {

    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        return setStyle(change.apply(style));
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // With this stub's Style only RESET changes anything; the game applies each format's
        // colour or decoration.
        return setStyle(style.applyFormat(format));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(text);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }

    /** Each non-empty part quoted, followed by its colour where it has one. */
    @Override
    public String toString() {
        // The game's toString prints the component's structure instead.
        StringBuilder string = new StringBuilder(text.isEmpty() ? "" : "\"" + text + "\"");
        if (!text.isEmpty() && style.getColor() != null) {
            string.append(String.format("#%08X", style.getColor()));
        }
        siblings.forEach(string::append);
        return string.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text).setStyle(style);
        copy.siblings.addAll(siblings);
        return copy;
    }
}
