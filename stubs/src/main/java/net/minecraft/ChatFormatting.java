package net.minecraft;

/** Stand-in for the game's text formatting codes. */
public enum ChatFormatting {
    RESET
}
