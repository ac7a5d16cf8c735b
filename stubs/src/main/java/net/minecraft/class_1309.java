package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's living entity (LivingEntity): here its UUID. */
public class class_1309 {

    private final UUID uuid;

    public class_1309(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }
}
