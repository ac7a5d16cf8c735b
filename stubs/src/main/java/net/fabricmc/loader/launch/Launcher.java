package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for Fabric Loader's launcher: boots Mixin and MixinExtras, loads the game and the mods
 * through the transforming class loader, calls each mod's {@code client} entrypoint and starts the game.
 */
public final class Launcher {

    private static GameClassLoader loader;

    private Launcher() {
    }

    /** Boots, then hands over to the game's main, loaded through the game's class loader. */
    public static void main(String[] args) throws Exception {
        Thread.currentThread().setContextClassLoader(loader());
        Class.forName("net.minecraft.client.main.Main", true, loader)
                .getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** The game's class loader, booting once per JVM. */
    public static synchronized ClassLoader loader() {
        if (loader == null) {
            boot();
        }
        return loader;
    }

    private static void boot() {
        List<JsonObject> mods = mods();
        MixinBootstrap.init();
        for (JsonObject mod : mods) {
            if (mod.has("mixins")) {
                // Each mixins entry is read as a string, so the object form with a config and an
                // environment, which Fabric Loader accepts, fails here.
                mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        LaunchService service = (LaunchService) MixinService.getService();
        service.phaseSetter.accept(MixinEnvironment.Phase.DEFAULT);
        MixinExtrasBootstrap.init();
        loader = new GameClassLoader(Launcher.class.getClassLoader(), service);

        // Only client entrypoints are called; Fabric Loader calls each mod's main entrypoints
        // before them.
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) {
                continue;
            }
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                try {
                    Class<?> type = Class.forName(entrypoint.getAsString(), true, loader);
                    type.getMethod("onInitializeClient").invoke(type.getConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Couldn't start " + entrypoint, e);
                }
            }
        }
    }

    /** Every fabric.mod.json on the class path. */
    private static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Couldn't read the mods", e);
        }
        return mods;
    }
}
