package net.minecraft.client.renderer;

import java.util.Set;

import net.minecraft.resources.Identifier;

/** Stand-in for the world's render targets that post effects may read. */
public final class LevelTargetBundle {

    public static final Set<Identifier> MAIN_TARGETS = Set.of(Identifier.withDefaultNamespace("main"));

    private LevelTargetBundle() {
    }
}
