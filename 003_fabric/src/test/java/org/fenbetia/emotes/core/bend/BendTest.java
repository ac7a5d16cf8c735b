/*
 * Checks LimbBend on a 12-pixel limb turned 90 degrees about the x axis, where sharpness 0.5 keeps
 * the turn to heights 3 to 9, in both forms, and checks how QuadSplitter cuts a side face and
 * keeps a flat face whole.
 */
package org.fenbetia.emotes.core.bend;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class BendTest {

    /** Radius of a 90 degree turn over the middle half (6 pixels) of a 12 pixel limb. */
    private static final float R = 12f / (float) Math.PI;

    private static float[] at(LimbBend bend, float x, float y, float z) {
        float[] out = new float[3];
        bend.bendPoint(x, y, z, out);
        return out;
    }

    @Test
    void bendKeepsItsStartAndTurnsItsEndByTheWholeAngle() {
        LimbBend straight = new LimbBend(0, 12, 0, 0, 0.5f, 12);
        assertTrue(straight.isStraight());
        assertArrayEquals(new float[] {1, 7, 2}, at(straight, 1, 7, 2));

        LimbBend bend = new LimbBend(0, 12, 90, 0, 0.5f, 12);
        assertArrayEquals(new float[] {1, 0, 2}, at(bend, 1, 0, 2));
        assertEquals(0f, bend.angleAt(0));
        assertEquals(Math.PI / 2, bend.angleAt(12), 1e-6);
        // An arc from 3 to 9, then straight on along z.
        float[] end = at(bend, 0, 12, 0);
        // The arc rises R and reaches R along z, and the last 3 pixels run along z after the
        // quarter turn, so y is 3 + R and z is R + 3.
        assertArrayEquals(new float[] {0, 3 + R, 3 + R}, end, 1e-5f);
        // Past the end a point moves rigidly with it, turned as Quaternionf.rotationAxis turns.
        Vector3f past = new Quaternionf().rotationAxis(bend.angleAt(12), 1, 0, 0).transform(new Vector3f(1, 2, 2))
            .add(end[0], end[1], end[2]);
        // (1, 14, 2) sits (1, 2, 2) past the end, so it lands at that offset turned by the whole
        // angle.
        assertArrayEquals(new float[] {past.x, past.y, past.z}, at(bend, 1, 14, 2), 1e-5f);
    }

    @Test
    void anchoredAtEndKeepsTheEndAndMovesTheStart() {
        LimbBend bend = LimbBend.anchoredAtEnd(0, 12, 90, 0, 0.5f, 12);
        assertArrayEquals(new float[] {1, 14, 2}, at(bend, 1, 14, 2), 1e-5f);
        assertEquals(0f, bend.angleAt(12));
        assertEquals(-Math.PI / 2, bend.angleAt(0), 1e-6);
        // Mirrored from the held end: 3 pixels straight down to 9, then the arc drops R and
        // reaches R along z, and the last 3 pixels run along z.
        assertArrayEquals(new float[] {0, 9 - R, 3 + R}, at(bend, 0, 0, 0), 1e-5f);
    }

    @Test
    void splitFaceKeepsItsCornersAndUvAlongEachStrip() {
        // A side face from y 0 to 12, v running down it.
        float[][] face = {{0, 0, 0, 0, 0}, {4, 0, 0, 1, 0}, {4, 12, 0, 1, 1}, {0, 12, 0, 0, 1}};
        // Only cuts strictly between the face's heights 0 and 12 count, so -1 and 12 are skipped,
        // and 3 and 9 give three strips.
        float[] cuts = {-1, 3, 9, 12};
        List<float[][]> strips = QuadSplitter.split(face, cuts);
        float[] heights = {0, 3, 9, 12};
        assertEquals(3, strips.size());
        for (int s = 0; s < 3; s++) {
            for (int i = 0; i < 4; i++) {
                float[] corner = strips.get(s)[i];
                assertEquals(i < 2 ? heights[s] : heights[s + 1], corner[1], 1e-6);
                assertEquals(face[i][0], corner[0]);
                assertEquals(face[i][3], corner[3]);
                assertEquals(corner[1] / 12, corner[4], 1e-6);
            }
        }
        float[][] top = {{0, 0, 0, 0, 0}, {4, 0, 0, 1, 0}, {4, 0, 4, 1, 1}, {0, 0, 4, 0, 1}};
        // A face at one height comes back as the same array, which this equality needs because
        // list equality compares arrays by reference.
        assertEquals(List.<float[][]>of(top), QuadSplitter.split(top, cuts));
    }
}
