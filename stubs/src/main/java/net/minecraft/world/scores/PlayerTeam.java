package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/** Stand-in for a scoreboard team; the stand-in's teams add no prefix, suffix or colour. */
public class PlayerTeam {

    public static MutableComponent formatNameForTeam(PlayerTeam team, Component name) {
        // Ignores the team, unlike the game.
        return name.copy();
    }
}
