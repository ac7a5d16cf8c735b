/*
 * Lets the game client be used as a MinecraftClientRef, through shadowed members for the HUD, the
 * user and stopping. Both setScreen overloads read the screen being shown before swapping, and
 * pass it as the new screen's parent.
 */
package org.fenbetia.impl.mixins;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;

import org.fenbetia.common.ref.game.MinecraftClientRef;
import org.fenbetia.impl.ui.ScreenWrapper;
import org.fenbetia.ui.SaturnScreen;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/** Exposes Minecraft as a MinecraftClientRef; every screen opens over the one that is open. */
@Mixin(Minecraft.class)
public abstract class MinecraftMixin implements MinecraftClientRef {

    @Shadow
    @Final
    public Gui gui;

    @Shadow
    public abstract User getUser();

    @Shadow
    public abstract void stop();

    @Override
    public String getUsername() {
        return getUser().getName();
    }

    @Override
    public void setScreen(SaturnScreen screen) {
        // The current screen is read before setScreen replaces it, so the wrapper keeps it as its
        // parent and sets it back when closed.
        gui.setScreen(new ScreenWrapper(screen, gui.screen()));
    }

    @Override
    public void setScreen(MinecraftScreen screen) {
        Screen parent = gui.screen();
        // A switch expression with no default must cover every MinecraftScreen constant, so a new
        // constant will not compile until it gets a case here.
        gui.setScreen(switch (screen) {
            case SelectWorld -> new SelectWorldScreen(parent);
            case Multiplayer -> new JoinMultiplayerScreen(parent);
            case Options -> new OptionsScreen(parent);
        });
    }

    @Override
    public void scheduleStop() {
        stop();
    }
}
