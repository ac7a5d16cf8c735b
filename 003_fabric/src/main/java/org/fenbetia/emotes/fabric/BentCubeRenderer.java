package org.fenbetia.emotes.fabric;

import java.util.List;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.fenbetia.emotes.core.bend.LimbBend;
import org.fenbetia.emotes.core.bend.QuadSplitter;

/**
 * Draws cubes through a {@link LimbBend}: every face is split at the bend's cut lines with
 * {@link QuadSplitter}, and every vertex is bent point by point.
 *
 * <p>Each split strip gets one normal, the face normal bent at the strip's middle height.
 */
public final class BentCubeRenderer {

    private BentCubeRenderer() {
    }

    /** Renders {@code cubes} bent by {@code bend}, in place of the part's own geometry compile. */
    public static void render(List<class_630.class_628> cubes, LimbBend bend, class_4587.class_4665 pose,
                              class_4588 consumer, int light, int overlay, int color) {
        // One matrix, cut list and scratch buffer serve every cube and face; scratch is
        // overwritten by each bend call.
        Matrix4f modelViewMatrix = pose.method_23761();
        float[] cutLines = bend.cuts();
        float[] scratch = new float[3];

        Vector3f bentPosition = new Vector3f();
        Vector3f bentNormal = new Vector3f();

        for (class_630.class_628 cube : cubes) {
            for (class_630.class_593 face : cube.field_3649) {
                class_630.class_618[] corners = face.comp_3184();

                float[][] quad = new float[corners.length][];
                for (int i = 0; i < corners.length; i++) {
                    quad[i] = vertex(corners[i]);
                }

                float[] normal = {face.comp_3185().x(), face.comp_3185().y(), face.comp_3185().z()};
                for (float[][] polygon : QuadSplitter.split(quad, cutLines)) {
                    // Corners 0 and 2 sit across the strip, so their mean y is the strip's middle
                    // height, where the single normal is bent.
                    float segmentY = (polygon[0][1] + polygon[2][1]) / 2f;
                    bend.bendDirection(segmentY, normal[0], normal[1], normal[2], scratch);
                    // The bent normal goes through the pose's normal matrix so lighting matches
                    // the transformed positions.
                    pose.method_56821(bentNormal.set(scratch[0], scratch[1], scratch[2]), bentNormal);

                    for (float[] point : polygon) {
                        bend.bendPoint(point[0], point[1], point[2], scratch);
                        // Bending happens in pixel space first; only then is the point scaled to
                        // blocks and put through the model-view matrix.
                        modelViewMatrix.transformPosition(scratch[0] / 16f, scratch[1] / 16f,
                            scratch[2] / 16f, bentPosition);
                        // Texture coordinates come straight from the split polygon, slots 3 and 4,
                        // so splitting must interpolate u and v as well.
                        consumer.method_23919(bentPosition.x(), bentPosition.y(), bentPosition.z(),
                            color, point[3], point[4], overlay, light, bentNormal.x(), bentNormal.y(), bentNormal.z());
                    }
                }
            }
        }
    }

    /** Position and texture coordinates of a vertex: x, y, z, u, v. */
    private static float[] vertex(class_630.class_618 v) {
        return new float[] {v.comp_4804(), v.comp_4805(), v.comp_4806(), v.comp_3187(), v.comp_3188()};
    }
}
