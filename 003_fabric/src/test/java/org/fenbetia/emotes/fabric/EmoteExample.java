package org.fenbetia.emotes.fabric;

import java.util.Map;
import java.util.UUID;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_10055;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_922;
import net.minecraft.client.Minecraft;

import org.fenbetia.emotes.core.*;
import org.fenbetia.emotes.fabric.access.BendablePart;

/** The README's example: the host starts the mod and draws a player, a caller plays an emote on them. */
public class EmoteExample {

    /**
     * run is called on a copy of this class loaded by the launcher's loader, so every game class
     * it touches is the mixed-in one; calling run() directly would use the untransformed copies.
     */
    public static void main(String[] args) throws Exception {
        // The host boots the launcher, which starts the mod; the rest runs with the mixins applied.
        Class.forName(EmoteExample.class.getName(), true, Launcher.loader()).getMethod("run").invoke(null);
    }

    public static void run() {
        // The caller: a wave, arm raised with a bent elbow and a slight lean, held for a second.
        Pose wave = new Pose(Map.of(
            Bone.RIGHT_ARM, new BoneTransform(0, 0, 0, -2.6f, 0, 0.3f, 45, 0),
            Bone.BODY, new BoneTransform(0, 0, 0, 0, 0, 0, 10, 90)));
        // The animation is 20 ticks long with its one keyframe at tick 0, so the pose holds for
        // the whole second.
        Emotes.registry().register(new Emote("wave", "Wave", new Animation(20, Map.of(0, wave))));
        UUID player = UUID.randomUUID();
        Emotes.play(player, "wave");

        // The host: a tick, then a frame of the player.
        Minecraft.getInstance().tick();
        class_10055 state = new class_10055();
        new class_922().method_62355(new class_1309(player), state, 0.5f);
        class_591 model = new class_591();
        model.method_2819(state);
        // This is a one-slot array because the lambda may only capture effectively final locals;
        // the lambda adds one for each vertex it receives.
        int[] vertices = {0};
        model.method_63512().method_22699(new class_4587(), (x, y, z, c, u, v, o, l, nx, ny, nz) -> vertices[0]++,
            0, 0, -1);

        System.out.println(Emotes.getName("wave") + ", the player drawn in " + vertices[0] + " vertices:");
        String[] names = {"head", "body", "right arm", "left arm"};
        // These must stay in the same order as names, since both arrays are read by the same
        // index.
        class_630[] parts = {model.field_3398, model.field_3391, model.field_3401, model.field_27433};
        for (int i = 0; i < parts.length; i++) {
            class_630 part = parts[i];
            System.out.printf("%-9s pivot %5.2f %5.2f %5.2f  turned %4d %4d %4d deg  %s%n", names[i],
                part.field_3657, part.field_3656, part.field_3655, Math.round(Math.toDegrees(part.field_3654)),
                Math.round(Math.toDegrees(part.field_3675)), Math.round(Math.toDegrees(part.field_3674)),
                ((BendablePart) (Object) part).saturnEmotes$getBend() == null ? "straight" : "bent");
        }
    }
}
