/*
 * Thin static wrappers over the client gui: they read the current screen, which is null when none
 * is open, replace the screen, and clear the overlay.
 */
package org.fenbetia.impl.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.jetbrains.annotations.Nullable;

public final class Screens {

    private Screens() {
    }

    @Nullable
    public static Screen current() {
        return Minecraft.getInstance().gui.screen();
    }

    public static void set(@Nullable Screen screen) {
        Minecraft.getInstance().gui.setScreen(screen);
    }

    public static void clearOverlay() {
        Minecraft.getInstance().gui.setOverlay(null);
    }

}
