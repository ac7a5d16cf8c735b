package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.server.packs.resources.ResourceManager;
import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game client: plain state (window, GUI, font, user, resources, textures, skins, world), the tick
 * that the mods hook into and a running flag. The window is 1920 by 1080 at GUI scale 2; the user is
 * {@code -Dfenbetia.user.name}, default "Player".
 */
public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    private final Window window = new Window(1920, 1080, 2);
    private final String name = System.getProperty("fenbetia.user.name", "Player");
    /** The user's id is the one an offline server gives the name, as the world's other players get theirs. */
    private final User user = new User(name, ClientLevel.offlineId(name), "local-token");
    private final ResourceManager resourceManager = new ResourceManager();
    private final TextureManager textureManager = new TextureManager(resourceManager);
    private final SkinManager skinManager = new SkinManager();
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer(this);
    private volatile boolean running = true;
    /** The world the player is in, or null on the menus. */
    public ClientLevel level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public User getUser() {
        return user;
    }

    public GameProfile getGameProfile() {
        return new GameProfile(user.getProfileId(), user.getName());
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public SkinManager getSkinManager() {
        return skinManager;
    }

    /** One client tick: the window's events, then the END_CLIENT_TICK listeners. */
    public void tick() {
        GLFW.glfwPollEvents();
        // Only the hook runs: the game's tick also ticks the open screen and the world.
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    /** Enters a world with only the local player in it, closing the screen. */
    public void enterWorld() {
        level = new ClientLevel(getGameProfile());
        gui.setScreen(null);
    }

    /** Asks the game to stop after the current command. */
    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
