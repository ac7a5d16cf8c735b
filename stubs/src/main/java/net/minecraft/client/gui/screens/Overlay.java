package net.minecraft.client.gui.screens;

/** Stand-in for an overlay drawn over every screen, such as the loading one. */
public abstract class Overlay {
}
