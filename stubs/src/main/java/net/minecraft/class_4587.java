package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Stand-in for the game's pose stack (PoseStack): a stack of transforms, the last one in use. */
public class class_4587 {

    private final Deque<class_4665> entries = new ArrayDeque<>(List.of(new class_4665(new Matrix4f())));

    /** Translates, in blocks. */
    public void method_46416(float x, float y, float z) {
        method_23760().pose.translate(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        method_23760().pose.rotate(rotation);
    }

    /** Pushes a copy of the last entry. */
    public void method_22903() {
        entries.push(new class_4665(new Matrix4f(method_23760().pose)));
    }

    public void method_22909() {
        entries.pop();
    }

    /** The last entry. */
    public class_4665 method_23760() {
        return entries.peek();
    }

    /** Stand-in for a pose stack entry (PoseStack.Pose): a transform of positions and normals. */
    public static final class class_4665 {

        private final Matrix4f pose;

        class_4665(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f method_23761() {
            return pose;
        }

        /** Writes {@code normal} turned as the entry turns positions into {@code out}. */
        public Vector3f method_56821(Vector3f normal, Vector3f out) {
            // Normals use the position matrix; the game keeps a separate normal matrix. Equal
            // without scaling.
            return pose.transformDirection(normal, out).normalize();
        }
    }
}
