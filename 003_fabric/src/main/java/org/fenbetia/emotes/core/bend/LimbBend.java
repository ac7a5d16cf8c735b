package org.fenbetia.emotes.core.bend;

/**
 * A bend along a limb, in model pixels in the part's own space.
 *
 * <p>The limb runs along y from {@code start} to {@code end}, its centre line at x = z = 0. It
 * turns by {@code degrees} in all about an axis across it, {@code axis} degrees round the x-z plane
 * from the x axis. The turn is spread evenly over the middle of the span, which narrows as
 * {@code sharpness} goes from 0 (the whole span) to 1 (a fold at the middle). A point keeps its
 * offset from the centre line and turns with it: before the turn it stays, past it it moves
 * rigidly with the end. The bend's {@code cuts} heights (at least 2) run across the turn.
 */
public final class LimbBend {

    private final float end;
    /** The whole turn, in radians. */
    private final float angle;
    private final Vec3 axis;
    /** The heights the turn runs between. */
    private final float from;
    private final float to;
    private final float[] cuts;
    /** Where the end lands with the start kept still; null unless the end is anchored. */
    private final float[] endPlace;

    public LimbBend(float start, float end, float degrees, float axis, float sharpness, int cuts) {
        this(start, end, degrees, axis, sharpness, cuts, false);
    }

    /** A bend that keeps its end, and the end's orientation, still and moves its start instead. */
    public static LimbBend anchoredAtEnd(float start, float end, float degrees, float axis, float sharpness,
                                         int cuts) {
        return new LimbBend(start, end, degrees, axis, sharpness, cuts, true);
    }

    private LimbBend(float start, float end, float degrees, float axis, float sharpness, int cuts,
                     boolean anchoredAtEnd) {
        this.end = end;
        this.angle = (float) Math.toRadians(degrees);
        double across = Math.toRadians(axis);
        this.axis = new Vec3((float) Math.cos(across), 0f, (float) Math.sin(across));
        // Half the span of the turn. The 1e-3 floor keeps it above zero at sharpness 1, so the
        // divisions by (to - from) stay defined. Start 0, end 12 and sharpness 0.5 give half 3, so
        // the turn runs from 3 to 9.
        float half = (end - start) * Math.max(1f - sharpness, 1e-3f) / 2f;
        this.from = (start + end) / 2f - half;
        this.to = (start + end) / 2f + half;
        this.cuts = new float[cuts];
        for (int i = 0; i < cuts; i++) {
            // cuts spread evenly from from to to, both included. A count of 1 divides 0 by 0 here.
            // With 12 cuts over 3..9 the step is 6/11.
            this.cuts[i] = from + (to - from) * i / (cuts - 1);
        }
        this.endPlace = anchoredAtEnd ? new float[3] : null;
        // place reads angle, axis, from and to, so all of them must be set before this call.
        if (anchoredAtEnd) {
            place(0f, end, 0f, endPlace);
        }
    }

    public boolean isStraight() {
        // Only an exact 0 counts as straight. Any other angle still bends.
        return angle == 0f;
    }

    public Vec3 axis() {
        return axis;
    }

    public float end() {
        return end;
    }

    /** The heights, lowest first, at which faces are split so that each strip bends smoothly. */
    public float[] cuts() {
        return cuts;
    }

    /** How far the limb has turned at height {@code y}, in radians about {@link #axis()}. */
    public float angleAt(float y) {
        // y is clamped to the turn, so the angle is 0 below it and the whole angle above it.
        // Anchored, everything shifts down by the whole angle: the end reads 0 and the start reads
        // -angle. For 90 degrees over 3..9, y 6 gives 45 degrees, or -45 when anchored.
        float turned = angle * (Math.min(Math.max(y, from), to) - from) / (to - from);
        return endPlace == null ? turned : turned - angle;
    }

    /** Writes the bent place of the point (x, y, z) into {@code out}. */
    public void bendPoint(float x, float y, float z, float[] out) {
        place(x, y, z, out);
        if (endPlace != null) {
            // Undoes the end's move, so that the end stays and the start moves.
            rotate(-angle, out[0] - endPlace[0], out[1] - endPlace[1], out[2] - endPlace[2], out);
            // The rotation leaves the point relative to the end. Adding end puts the end back at
            // (0, end, 0).
            out[1] += end;
        }
    }

    /** Writes the direction (dx, dy, dz) as turned at height {@code y} into {@code out}. */
    public void bendDirection(float y, float dx, float dy, float dz, float[] out) {
        rotate(angleAt(y), dx, dy, dz, out);
    }

    /** The bent place with the start kept still. */
    private void place(float x, float y, float z, float[] out) {
        // Length of the centre line inside the turn, and straight before (negative) or after it.
        float along = Math.min(Math.max(y, from), to) - from;
        // rest is negative below the turn, positive above it and 0 inside it.
        float rest = y - from - along;
        float turned = angle * along / (to - from);
        float sin = (float) Math.sin(turned);
        float cos = (float) Math.cos(turned);
        // The centre line is an arc over the turn and straight on either side, so its height and
        // its reach sideways (along axis x up) are the arc's plus the straight rest's.
        float up = (turned == 0f ? along : along * sin / turned) + rest * cos;
        float side = (turned == 0f ? 0f : along * (1f - cos) / turned) + rest * sin;
        // Only the sideways offset from the centre line is turned, so y goes in as 0 and the
        // centre line's place is added after.
        rotate(turned, x, 0f, z, out);
        // Sideways is (-axis.z, 0, axis.x). With the axis along x the limb swings toward +z.
        out[0] -= axis.z() * side;
        out[1] += from + up;
        out[2] += axis.x() * side;
    }

    /** Turns (x, y, z) by {@code radians} about the axis, right-handed like {@code Quaternionf.rotationAxis}. */
    private void rotate(float radians, float x, float y, float z, float[] out) {
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        float ax = axis.x();
        float az = axis.z();
        // The axis has no y part, so its dot product with the point is ax·x + az·z.
        float along = (ax * x + az * z) * (1f - cos);
        out[0] = x * cos - az * y * sin + ax * along;
        out[1] = y * cos + (az * x - ax * z) * sin;
        out[2] = z * cos + ax * y * sin + az * along;
    }
}
