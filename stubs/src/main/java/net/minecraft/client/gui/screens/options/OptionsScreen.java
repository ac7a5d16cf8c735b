package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's options screen: its title, and back to the screen before it. */
public class OptionsScreen extends Screen {

    private final Screen lastScreen;

    public OptionsScreen(Screen lastScreen) {
        super(Component.literal("Options"));
        this.lastScreen = lastScreen;
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(lastScreen);
    }
}
