package org.fenbetia.fenbetia;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;

import org.fenbetia.client.ServiceClient;
import org.fenbetia.common.provider.Providers;
import org.fenbetia.config.Config;
import org.fenbetia.impl.provider.GLFWProviderImpl;
import org.fenbetia.impl.provider.RefConstructorImpl;
import org.fenbetia.impl.provider.SaturnProviderImpl;
import org.fenbetia.ui.screens.ShiftMenu;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The client's entrypoint: the game calls it once at start. */
public class FenbeTia implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("fenbetia");
    public static Minecraft client;

    @Override
    public void onInitializeClient() {
        client = Minecraft.getInstance();
        // Providers are set first, because everything that reaches the game goes through them.
        Providers.saturn = new SaturnProviderImpl();
        Providers.glfw = new GLFWProviderImpl();
        Providers.refConstructor = new RefConstructorImpl();

        // The shift-menu key opens the shift menu in game; the GLFW provider ignores keys while a screen is open.
        ClientTickEvents.END_CLIENT_TICK.register(game -> {
            if (Providers.glfw.isKeyPressed(Config.shiftMenuKey.value)) {
                Providers.saturn.getClient().setScreen(new ShiftMenu());
            }
        });

        // The cosmetics service, when -Dfenbetia.service names it, connected in the background.
        String service = System.getProperty("fenbetia.service");
        // Without the property the client never connects, and the owned cosmetics lists stay
        // empty.
        if (service != null) {
            User user = client.getUser();
            // Connecting blocks on the network and on calls of up to 10 seconds, so it runs off
            // the game thread; the user is read beforehand, on the game thread.
            Thread connect = new Thread(() -> ServiceClient.connect(service, user.getName(), user.getProfileId(),
                    user.getAccessToken()), "Saturn service connect");
            // A daemon thread, so a hanging connection attempt never keeps the game from exiting.
            connect.setDaemon(true);
            connect.start();
        }
    }
}
