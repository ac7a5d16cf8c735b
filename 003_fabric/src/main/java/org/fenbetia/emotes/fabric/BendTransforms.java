package org.fenbetia.emotes.fabric;

import net.minecraft.class_4587;

import org.joml.Quaternionf;
import org.fenbetia.emotes.core.bend.LimbBend;
import org.fenbetia.emotes.core.bend.Vec3;

/**
 * Puts a pose-stack frame at a point on a bent limb, so anything attached to the limb follows the
 * bend instead of sitting where the straight limb would have put it.
 */
public final class BendTransforms {

    private BendTransforms() {
    }

    /**
     * Moves and turns the frame about {@code bend} at the local-space height {@code y}: translated
     * out to the bent position of that height, rotated about the bend axis by the local bend angle,
     * and translated back down by {@code y}.
     */
    public static void attachAt(class_4587 poseStack, LimbBend bend, float y) {
        // Scratch output for bendPoint, which writes the bent x, y, z into it.
        float[] point = new float[3];
        bend.bendPoint(0f, y, 0f, point);

        Vec3 axis = bend.axis();
        // Bend math works in model pixels while the pose stack is in blocks, so every offset is
        // divided by 16.
        poseStack.method_46416(point[0] / 16f, point[1] / 16f, point[2] / 16f);
        poseStack.method_22907(new Quaternionf().rotationAxis(bend.angleAt(y), axis.x(), axis.y(), axis.z()));
        // The local origin sits y below the attach point, so undoing it here makes later drawing
        // at height y land on the bent point.
        poseStack.method_46416(0f, -y / 16f, 0f);
    }
}
