package net.minecraft;

import java.util.List;
import java.util.Map;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Stand-in for the game's model part (ModelPart): a pivot and a rotation, cubes and named child
 * parts, drawn as plain vertices.
 */
public final class class_630 {

    /** Pivot x, y, z in model pixels. */
    public float field_3657;
    public float field_3656;
    public float field_3655;
    /** Pitch, yaw and roll in radians. */
    public float field_3654;
    public float field_3675;
    public float field_3674;
    private final List<class_628> field_3663;
    private final Map<String, class_630> field_3661;
    private final float[] rest;

    public class_630(float x, float y, float z, List<class_628> cubes, Map<String, class_630> children) {
        field_3663 = cubes;
        field_3661 = children;
        rest = new float[] {x, y, z};
        method_41923();
    }

    /** Back to the pose the part was made with (its pivot, no rotation), children too. */
    public void method_41923() {
        field_3657 = rest[0];
        field_3656 = rest[1];
        field_3655 = rest[2];
        field_3654 = field_3675 = field_3674 = 0f;
        field_3661.values().forEach(class_630::method_41923);
    }

    /** Draws the part moved to its pivot and turned by its rotation: its cubes, then its children. */
    public void method_22699(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        // Draws even a hidden part: unlike the game's ModelPart, this stub has no visible flag to
        // skip.
        poseStack.method_22903();
        method_22703(poseStack);
        method_22702(poseStack.method_23760(), consumer, light, overlay, color);
        for (class_630 child : field_3661.values()) {
            child.method_22699(poseStack, consumer, light, overlay, color);
        }
        poseStack.method_22909();
    }

    /** Moves the pose stack to the part's pivot and turns it by the part's rotation. */
    public void method_22703(class_4587 poseStack) {
        poseStack.method_46416(field_3657 / 16f, field_3656 / 16f, field_3655 / 16f);
        // Never scales: the game's ModelPart also applies its x, y, z scale here, which this stub
        // lacks.
        poseStack.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
    }

    /** Draws the cubes' faces as plain vertices, model pixels scaled to blocks. */
    public void method_22702(class_4587.class_4665 pose, class_4588 consumer, int light, int overlay, int color) {
        Vector3f position = new Vector3f();
        Vector3f normal = new Vector3f();
        for (class_628 cube : field_3663) {
            for (class_593 face : cube.field_3649) {
                pose.method_56821(normal.set(face.comp_3185()), normal);
                for (class_618 v : face.comp_3184()) {
                    pose.method_23761().transformPosition(v.comp_4804() / 16f, v.comp_4805() / 16f,
                        v.comp_4806() / 16f, position);
                    consumer.method_23919(position.x, position.y, position.z, color, v.comp_3187(), v.comp_3188(),
                        overlay, light, normal.x, normal.y, normal.z);
                }
            }
        }
    }

    /** Stand-in for a model part's cube (ModelPart.Cube): its six faces. */
    public static class class_628 {

        /** Each face's corners, counter-clockwise from outside; a corner's bits 1, 2, 4 pick the far x, y, z. */
        private static final int[][] FACES = {{0, 4, 6, 2}, {1, 3, 7, 5}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1},
            {4, 5, 7, 6}};

        public final class_593[] field_3649 = new class_593[FACES.length];

        /** A box from (x, y, z) of size (w, h, d) in model pixels; each face's texture spans 0..1. */
        public class_628(float x, float y, float z, float w, float h, float d) {
            for (int f = 0; f < FACES.length; f++) {
                class_618[] corners = new class_618[4];
                for (int k = 0; k < 4; k++) {
                    int c = FACES[f][k];
                    corners[k] = new class_618(x + (c & 1) * w, y + (c >> 1 & 1) * h, z + (c >> 2 & 1) * d,
                        k == 1 || k == 2 ? 1 : 0, k / 2);
                }
                field_3649[f] = new class_593(corners, new Vector3f().setComponent(f / 2, f % 2 * 2 - 1));
            }
        }
    }

    /** Stand-in for a cube's face (ModelPart.Polygon): its corners and its normal. */
    public record class_593(class_618[] comp_3184, Vector3f comp_3185) {
    }

    /** Stand-in for a face's corner (ModelPart.Vertex): x, y, z in model pixels, then u, v. */
    public record class_618(float comp_4804, float comp_4805, float comp_4806, float comp_3187, float comp_3188) {
    }
}
