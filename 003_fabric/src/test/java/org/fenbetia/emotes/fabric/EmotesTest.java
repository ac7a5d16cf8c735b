/*
 * Checks the emote mod against the game's model and renderer classes: first the Emotes calls that
 * start, read and stop emotes, then what a playing emote does to a player model's parts. The
 * render test starts or stops an emote before it extracts a render state for an entity with the
 * player's UUID and sets the model up from that state. Emotes keeps its play state between tests,
 * so each test uses fresh random UUIDs. The draw tests put a LimbBend on a part by hand and check
 * the vertices it yields.
 */
package org.fenbetia.emotes.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1007;
import net.minecraft.class_10055;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_922;
import net.minecraft.client.Minecraft;

import org.fenbetia.emotes.core.*;
import org.fenbetia.emotes.core.bend.LimbBend;
import org.fenbetia.emotes.fabric.access.BendablePart;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** The mod as the game runs it: started by the launcher, with its mixins applied. */
class EmotesTest {

    /**
     * Shared by the tests that bend a part by hand, so their expected points come from bendPoint
     * on the same object.
     */
    private static final LimbBend BEND = new LimbBend(-2f, 10f, 90f, 0f, 0.5f, 12);
    /**
     * Vertex positions seen by consumer, in draw order; JUnit makes a new instance per test, so
     * the list starts empty in each one.
     */
    private final List<float[]> drawn = new ArrayList<>();
    private final class_4588 consumer = (x, y, z, color, u, v, overlay, light, nx, ny, nz) ->
        drawn.add(new float[] {x, y, z});

    /**
     * No keyframes, for the tests that need no pose.
     */
    private static Animation still(int length) {
        return new Animation(length, Map.of());
    }

    /**
     * An animation two ticks long is still playing after the first tick and gone after the second.
     */
    @Test
    void eachTickDropsAnimationsThatRanTheirLength() {
        UUID player = UUID.randomUUID();
        Emotes.play(player, still(2));
        Minecraft.getInstance().tick();
        assertTrue(Emotes.playing(player).isPresent());
        Minecraft.getInstance().tick();
        assertTrue(Emotes.playing(player).isEmpty());
    }

    /**
     * play by id gives false and starts nothing for an unknown id, and getName falls back to the
     * id itself.
     */
    @Test
    void callerRegistersPlaysReadsAndStopsEmotes() {
        Animation wave = still(20);
        Emotes.registry().register(new Emote("wave", "Wave", wave));
        UUID one = UUID.randomUUID();
        UUID two = UUID.randomUUID();
        assertTrue(Emotes.play(one, "wave"));
        assertFalse(Emotes.play(two, "unknown"));
        assertSame(wave, Emotes.playing(one).orElseThrow().animation());
        assertTrue(Emotes.playing(two).isEmpty());
        assertEquals("Wave", Emotes.getName("wave"));
        assertEquals("unknown", Emotes.getName("unknown"));

        // play also takes an Animation directly; stop ends one player's emote, and stopAll ends
        // every one.
        Emotes.play(two, wave);
        Emotes.stop(one);
        assertTrue(Emotes.playing(one).isEmpty() && Emotes.playing(two).isPresent());
        Emotes.stopAll();
        assertTrue(Emotes.playing(two).isEmpty());
    }

    @Test
    void renderStatePosesTheModelUntilTheEmoteStops() {
        UUID player = UUID.randomUUID();
        BoneTransform zero = new BoneTransform(0, 0, 0, 0, 0, 0, 0, 0);
        Pose from = new Pose(Map.of(Bone.ROOT, zero, Bone.BODY, zero, Bone.RIGHT_LEG, zero));
        Pose to = new Pose(Map.of(Bone.ROOT, new BoneTransform(0, 0, 0, 1f, 0, 0, 0, 0),
            Bone.BODY, new BoneTransform(0, 0, 0, 0, 0, 0, 40f, 0),
            Bone.RIGHT_LEG, new BoneTransform(0, 0, 2f, -1f, 0, 0, 60f, 0)));
        Emotes.play(player, new Animation(20, Map.of(0, from, 1, to)));
        class_591 model = new class_591();
        class_10055 state = new class_10055();
        new class_922().method_62355(new class_1309(player), state, 0.5f);
        model.method_2819(state);

        // Halfway between the keyframes; offsets add to the rest pivot.
        class_630 leg = model.field_3392;
        // The leg's targets 2, -1 and 60 come out halved here, as 1, -0.5 and 30 degrees from
        // angleAt(12).
        assertEquals(1f, leg.field_3655, 1e-6);
        assertEquals(-0.5f, leg.field_3654, 1e-6);
        assertEquals(Math.toRadians(30), ((BendablePart) (Object) leg).saturnEmotes$getBend().angleAt(12f), 1e-6);
        // The root turns about its raised pivot, which stays where it was.
        class_630 root = model.method_63512();
        assertEquals(0.5f, root.field_3654, 1e-6);
        // The rest pivot (0, 12.8, 0), turned by the root's 0.5 radians and moved by its offsets,
        // must stay where it was.
        Vector3f pivot = new Vector3f(0, 12.8f, 0).rotateX(root.field_3654)
            .add(root.field_3657, root.field_3656, root.field_3655);
        assertEquals(0f, pivot.distance(0, 12.8f, 0), 1e-5);
        // The head rides on the bent body: moved to the bent place of its joint and turned with it.
        LimbBend body = ((BendablePart) (Object) model.field_3391).saturnEmotes$getBend();
        float[] joint = new float[3];
        body.bendPoint(0, 0, 0, joint);
        assertArrayEquals(joint, new float[] {model.field_3398.field_3657, model.field_3398.field_3656,
            model.field_3398.field_3655}, 1e-5f);
        // The body's 40 degree target is at 20 here, and the head turns by minus that.
        assertEquals(-Math.toRadians(20), model.field_3398.field_3654, 1e-5);

        // A fresh extraction and setup after stop must clear each bend, each x turn and each
        // changed pivot.
        Emotes.stop(player);
        new class_922().method_62355(new class_1309(player), state, 0.5f);
        model.method_2819(state);
        for (class_630 part : new class_630[] {root, model.field_3391, model.field_3398, leg}) {
            assertNull(((BendablePart) (Object) part).saturnEmotes$getBend());
            assertEquals(0f, part.field_3654);
        }
        assertEquals(0f, model.field_3398.field_3656);
        assertEquals(0f, leg.field_3655);
    }

    @Test
    void bentPartDrawsEveryFaceSplitAndBent() {
        class_630 arm = new class_591().field_3401;
        ((BendablePart) (Object) arm).saturnEmotes$setBend(BEND);
        arm.method_22702(new class_4587().method_23760(), consumer, 0, 0, -1);
        // Top and bottom whole; each side in 13 strips: before the turn, 11 across it, after it.
        assertEquals(2 * 4 + 4 * 13 * 4, drawn.size());
        // The point (1, 10, 2), bent and divided by 16 into the drawn units, must match some
        // vertex.
        float[] corner = new float[3];
        BEND.bendPoint(1f, 10f, 2f, corner);
        assertTrue(drawn.stream().anyMatch(v -> new Vector3f(v).distance(
            corner[0] / 16, corner[1] / 16, corner[2] / 16) < 1e-6));
    }

    @Test
    void heldItemFollowsTheBentArm() {
        class_591 model = new class_591();
        ((BendablePart) (Object) model.field_3401).saturnEmotes$setBend(BEND);
        class_4587 stack = new class_4587();
        model.method_72859(new class_10055(), class_1306.field_6183, stack);
        float[] hand = new float[3];
        BEND.bendPoint(0, 10f, 0, hand);
        // The point 10 along the arm must map to the bent hand point shifted by -5 and +2 and
        // divided by 16, and the arm's y axis must end up along z.
        Vector3f at = stack.method_23760().method_23761().transformPosition(new Vector3f(0, 10 / 16f, 0));
        assertEquals(0f, at.distance((hand[0] - 5) / 16, (hand[1] + 2) / 16, hand[2] / 16), 1e-6);
        Vector3f along = stack.method_23760().method_23761().transformDirection(new Vector3f(0, 1, 0));
        assertEquals(0f, along.distance(0, 0, 1), 1e-6);
    }

    @Test
    void firstPersonHandDrawsStraight() {
        class_630 arm = new class_591().field_3401;
        ((BendablePart) (Object) arm).saturnEmotes$setBend(BEND);
        // Drawing the first-person arm clears the part's bend, so it draws six whole faces of four
        // vertices each.
        new class_1007().method_23205(new class_4587(), consumer, 0, arm);
        assertNull(((BendablePart) (Object) arm).saturnEmotes$getBend());
        assertEquals(6 * 4, drawn.size());
    }
}
