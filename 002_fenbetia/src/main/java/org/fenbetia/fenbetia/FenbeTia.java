package org.fenbetia.fenbetia;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.impl.provider.GLFWProviderImpl;
import org.fenbetia.impl.provider.RefConstructorImpl;
import org.fenbetia.impl.provider.SaturnProviderImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The client's entrypoint: the game calls it once at start. */
public class FenbeTia implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("fenbetia");
    public static Minecraft client;

    @Override
    public void onInitializeClient() {
        client = Minecraft.getInstance();
        Providers.saturn = new SaturnProviderImpl();
        Providers.glfw = new GLFWProviderImpl();
        Providers.refConstructor = new RefConstructorImpl();
    }
}
