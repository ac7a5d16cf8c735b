package org.fenbetia.emotes.fabric;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.fenbetia.emotes.core.Animation;
import org.fenbetia.emotes.core.AnimationPlayer;
import org.fenbetia.emotes.core.Emote;
import org.fenbetia.emotes.core.EmoteRegistry;
import org.fenbetia.emotes.core.Pose;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point and the mod-wide registry state.
 */
public final class Emotes implements ClientModInitializer {

    public static final String MOD_ID = "saturn_emotes";
    public static final String VERSION = "0.1.1";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final EmoteRegistry REGISTRY = new EmoteRegistry();

    /** The animation each player is playing right now, one per player. */
    private static final Map<UUID, AnimationPlayer> PLAYING = new ConcurrentHashMap<>();

    /**
     * Counts client ticks since start; it is the clock each AnimationPlayer is started at and
     * sampled against.
     */
    private static long tick;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            tick++;
            // Finished animations are dropped every tick, so sample returns Pose.EMPTY once an
            // emote ends.
            PLAYING.values().removeIf(player -> player.isFinished(tick));
        });
    }

    public static EmoteRegistry registry() {
        return REGISTRY;
    }

    /** The display name of the registered emote {@code id}, or the id itself when none is registered. */
    public static String getName(String id) {
        return REGISTRY.get(id).map(Emote::name).orElse(id);
    }

    /**
     * Plays {@code animation} on {@code player}, replacing whatever was playing.
     */
    public static void play(UUID player, Animation animation) {
        // put replaces any player already present, so only one animation runs per player.
        PLAYING.put(player, new AnimationPlayer(animation, tick));
    }

    /**
     * Plays the registered emote {@code id} on {@code player}. A no-op when {@code id} is unknown.
     *
     * @return whether the emote was found
     */
    public static boolean play(UUID player, String id) {
        Optional<Emote> emote = REGISTRY.get(id);
        emote.ifPresent(e -> play(player, e.animation()));
        return emote.isPresent();
    }

    public static void stop(UUID player) {
        PLAYING.remove(player);
    }

    public static void stopAll() {
        PLAYING.clear();
    }

    public static Optional<AnimationPlayer> playing(UUID player) {
        return Optional.ofNullable(PLAYING.get(player));
    }

    /** The pose to show {@code player} at now, or {@link Pose#EMPTY} while they are not emoting. */
    public static Pose sample(UUID player, float partialTick) {
        AnimationPlayer animation = PLAYING.get(player);
        // partialTick blends between tick and the next one for frames drawn mid-tick.
        return animation == null ? Pose.EMPTY : animation.sample(tick, partialTick);
    }
}
