package org.fenbetia.emotes.fabric;

import net.minecraft.class_572;
import net.minecraft.class_630;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.fenbetia.emotes.core.Bone;
import org.fenbetia.emotes.core.BoneTransform;
import org.fenbetia.emotes.core.Pose;
import org.fenbetia.emotes.core.bend.LimbBend;
import org.fenbetia.emotes.core.bend.Vec3;
import org.fenbetia.emotes.fabric.access.BendablePart;

/**
 * Carries a {@link Pose} onto a humanoid model: it sets the pose, equips every part with the bend
 * it needs this frame, then carries the head and arms along with a bent body.
 */
public final class PoseApplier {

    /** Sharpness passed to every {@link LimbBend} made here. */
    private static final float SHARPNESS = 0.5f;
    /** Height of the pivot the whole model turns about when the root bone rotates. */
    private static final float ROOT_PIVOT_Y = 12.8f;

    private PoseApplier() {
    }

    public static void apply(class_572<?> model, Pose pose) {
        // The root goes first and is kept out of the loop, since it is turned about a raised pivot
        // rather than offset like the other parts.
        pose.get(Bone.ROOT).ifPresent(root -> applyRoot(model.method_63512(), root));

        LimbBend body = null;
        for (Bone kind : Bone.values()) {
            if (kind == Bone.ROOT) {
                continue;
            }
            class_630 part = part(model, kind);
            BoneTransform transform = pose.get(kind).orElse(null);
            if (transform != null) {
                // Offsets add to the part's existing position while rotations replace it, so parts
                // keep their rest pivots.
                apply(part, transform);
            }
            // Called even with no transform so a bend left from the last frame is cleared to null.
            LimbBend bend = bend(kind, transform);
            ((BendablePart) (Object) part).saturnEmotes$setBend(bend);
            if (kind == Bone.BODY) {
                body = bend;
            }
        }

        // Head and arms are carried only after the loop, when the body's own pose is final.
        if (body != null && !body.isStraight()) {
            carry(model.field_3391, body, model.field_3398);
            carry(model.field_3391, body, model.field_3401);
            carry(model.field_3391, body, model.field_27433);
        }
    }

    /**
     * Exhaustive switch over Bone; a new bone will not compile until mapped here.
     */
    private static class_630 part(class_572<?> model, Bone kind) {
        return switch (kind) {
            case ROOT -> model.method_63512();
            case HEAD -> model.field_3398;
            case BODY -> model.field_3391;
            case RIGHT_ARM -> model.field_3401;
            case LEFT_ARM -> model.field_27433;
            case RIGHT_LEG -> model.field_3392;
            case LEFT_LEG -> model.field_3397;
        };
    }

    private static void apply(class_630 part, BoneTransform t) {
        part.field_3657 += t.x();
        part.field_3656 += t.y();
        part.field_3655 += t.z();
        part.field_3654 = t.pitch();
        part.field_3675 = t.yaw();
        part.field_3674 = t.roll();
    }

    /**
     * The whole model turns as one about a pivot at {@link #ROOT_PIVOT_Y} rather than about the
     * root's own origin.
     */
    private static void applyRoot(class_630 root, BoneTransform t) {
        root.field_3654 = t.pitch();
        root.field_3675 = t.yaw();
        root.field_3674 = t.roll();

        Vector3f pivot = new Vector3f(0f, ROOT_PIVOT_Y, 0f);
        // Turning the pivot and shifting by its displacement makes the rotation act about the
        // pivot: with no turn the shift is zero.
        Vector3f turned = rotation(root).transform(new Vector3f(pivot));
        root.field_3657 += t.x() + pivot.x - turned.x;
        root.field_3656 += t.y() + pivot.y - turned.y;
        root.field_3655 += t.z() + pivot.z - turned.z;
    }

    /**
     * The bend a bone shows this frame, or {@code null} when it has none or cannot bend.
     *
     * <p>The body's bend is anchored at its far end, so the hips stay put and the upper torso moves.
     */
    private static LimbBend bend(Bone kind, BoneTransform transform) {
        // A zero bend gives null, so the part renders its vanilla cubes.
        if (transform == null || transform.bend() == 0f) {
            return null;
        }
        float degrees = transform.bend();
        float axis = transform.bendAxis();
        return switch (kind) {
            // Arms bend over y -2 to 10, legs and body over 0 to 12, all in model pixels with 12
            // cuts.
            case RIGHT_ARM, LEFT_ARM -> new LimbBend(-2f, 10f,
                degrees, axis, SHARPNESS, 12);
            case BODY -> LimbBend.anchoredAtEnd(0f, 12f, degrees, axis, SHARPNESS, 12);
            case RIGHT_LEG, LEFT_LEG -> new LimbBend(0f, 12f, degrees, axis, SHARPNESS, 12);
            case ROOT, HEAD -> null;
        };
    }

    /**
     * Moves a part attached to the body (the head or an arm) along the body's bend.
     *
     * <p>The part's pivot is taken through the body's rotation into body-local space, bent along the
     * body's bend and put back. The part is then turned by the bend's angle at that height, on top
     * of its own rotation.
     */
    private static void carry(class_630 body, LimbBend bend, class_630 part) {
        Quaternionf rotation = rotation(body);
        // The pivot offset is brought into body-local space because the bend is defined there.
        Vector3f joint = rotation.transformInverse(new Vector3f(
            part.field_3657 - body.field_3657,
            part.field_3656 - body.field_3656,
            part.field_3655 - body.field_3655));

        float[] bent = new float[3];
        bend.bendPoint(joint.x, joint.y, joint.z, bent);

        Vector3f carried = rotation.transform(new Vector3f(bent[0], bent[1], bent[2]));
        part.field_3657 = body.field_3657 + carried.x;
        part.field_3656 = body.field_3656 + carried.y;
        part.field_3655 = body.field_3655 + carried.z;

        Vec3 axis = bend.axis();
        Quaternionf turn = new Quaternionf()
            .rotationAxis(bend.angleAt(joint.y), axis.x(), axis.y(), axis.z());
        // The local-space turn is conjugated by the body rotation to act in parent space, then
        // applied on top of the part's own rotation.
        Quaternionf bentRotation = new Quaternionf(rotation).mul(turn)
            .mul(new Quaternionf(rotation).conjugate())
            .mul(rotation(part));

        // Read back in ZYX order to match rotation(), which builds from roll, yaw and pitch in
        // that order.
        Vector3f orientation = bentRotation.getEulerAnglesZYX(new Vector3f());
        part.field_3654 = orientation.x;
        part.field_3675 = orientation.y;
        part.field_3674 = orientation.z;
    }

    private static Quaternionf rotation(class_630 part) {
        return new Quaternionf().rotationZYX(part.field_3674, part.field_3675, part.field_3654);
    }
}
