package org.fenbetia.emotes.core;

/**
 * How one bone is posed: an offset in model pixels, a rotation in radians, and a bend in degrees
 * about the axis across the limb at {@code bendAxis} degrees in the x-z plane (0 is the x axis).
 */
public record BoneTransform(float x, float y, float z, float pitch, float yaw, float roll, float bend,
                            float bendAxis) {

    /** The transform {@code t} (0..1) of the way from this one to {@code to}. */
    BoneTransform lerp(BoneTransform to, float t) {
        // Each field is mixed as a plain number, bendAxis included. Going from 350 to 10 at t 0.5
        // gives 180, and rotations mix per component.
        return new BoneTransform(x + (to.x - x) * t, y + (to.y - y) * t, z + (to.z - z) * t,
            pitch + (to.pitch - pitch) * t, yaw + (to.yaw - yaw) * t, roll + (to.roll - roll) * t,
            bend + (to.bend - bend) * t, bendAxis + (to.bendAxis - bendAxis) * t);
    }
}
