package net.minecraft;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's humanoid model (HumanoidModel): a root part holding head, body, arms and
 * legs in a player's shape, in model pixels.
 */
public class class_572<T extends class_10034> {

    /** Head, body, right arm, left arm, right leg, left leg. */
    public final class_630 field_3398 = part(0f, 0f, -4f, -8f, -4f, 8f, 8f, 8f);
    public final class_630 field_3391 = part(0f, 0f, -4f, 0f, -2f, 8f, 12f, 4f);
    public final class_630 field_3401 = part(-5f, 2f, -3f, -2f, -2f, 4f, 12f, 4f);
    public final class_630 field_27433 = part(5f, 2f, -1f, -2f, -2f, 4f, 12f, 4f);
    public final class_630 field_3392 = part(-1.9f, 12f, -2f, 0f, -2f, 4f, 12f, 4f);
    public final class_630 field_3397 = part(1.9f, 12f, -2f, 0f, -2f, 4f, 12f, 4f);
    private final class_630 root = new class_630(0f, 0f, 0f, List.of(), Map.of("head", field_3398,
        "body", field_3391, "right_arm", field_3401, "left_arm", field_27433, "right_leg", field_3392,
        "left_leg", field_3397));

    public class_630 method_63512() {
        return root;
    }

    /** Sets the model up for a frame from {@code state}: the game's own animation, here the rest pose. */
    public void method_2819(T state) {
        root.method_41923();
    }

    /** A part pivoted at (x, y, 0) with one box. */
    private static class_630 part(float x, float y, float boxX, float boxY, float boxZ, float w, float h, float d) {
        return new class_630(x, y, 0f, List.of(new class_630.class_628(boxX, boxY, boxZ, w, h, d)), Map.of());
    }
}
