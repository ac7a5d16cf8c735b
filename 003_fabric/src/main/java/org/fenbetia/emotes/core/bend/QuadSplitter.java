package org.fenbetia.emotes.core.bend;

import java.util.ArrayList;
import java.util.List;

/** Cuts a face into strips at given heights, so that each strip can be bent on its own. */
public final class QuadSplitter {

    private QuadSplitter() {
    }

    /**
     * The strips of {@code polygon} (vertices {x, y, z, u, v}) between the {@code cuts} heights
     * (lowest first) that cross it, lowest first. Each strip keeps the polygon's corners in their
     * order, each slid along its edge to the strip's side, with u and v interpolated; a face lying
     * at one height comes back whole.
     */
    public static List<float[][]> split(float[][] polygon, float[] cuts) {
        float low = Float.MAX_VALUE;
        float high = -Float.MAX_VALUE;
        for (float[] corner : polygon) {
            low = Math.min(low, corner[1]);
            high = Math.max(high, corner[1]);
        }
        // A face at one height comes back as the same array, not a copy.
        if (low == high) {
            return List.<float[][]>of(polygon);
        }
        List<float[][]> strips = new ArrayList<>();
        float from = low;
        for (float cut : cuts) {
            // Cuts outside (low, high), and cuts not above the last one used, are skipped. Cuts
            // -1, 3, 9, 12 on a face from 0 to 12 give strips 0–3, 3–9 and 9–12.
            if (cut > from && cut < high) {
                strips.add(strip(polygon, low, from, cut));
                from = cut;
            }
        }
        // The last strip always runs to high, so n cuts used make n + 1 strips.
        strips.add(strip(polygon, low, from, high));
        return strips;
    }

    /** The part of {@code polygon} between the heights {@code from} and {@code to}. */
    private static float[][] strip(float[][] polygon, float low, float from, float to) {
        int n = polygon.length;
        float[][] strip = new float[n][];
        for (int i = 0; i < n; i++) {
            float[] corner = polygon[i];
            // A corner slides along its edge to the neighbour at the other height.
            float[] next = polygon[(i + 1) % n];
            // If the next corner shares this corner's height, the edge to the other height is the
            // one to the previous corner.
            float[] other = next[1] != corner[1] ? next : polygon[(i + n - 1) % n];
            // A corner at low moves to from and any other corner moves to to. A corner at 0 whose
            // neighbour is at 12, moving to 3, gets t 0.25.
            float t = ((corner[1] == low ? from : to) - corner[1]) / (other[1] - corner[1]);
            // Every strip gets new vertex arrays, so the polygon is left as it was.
            strip[i] = new float[corner.length];
            for (int k = 0; k < corner.length; k++) {
                strip[i][k] = corner[k] + (other[k] - corner[k]) * t;
            }
        }
        return strip;
    }
}
