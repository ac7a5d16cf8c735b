package net.minecraft;

/** Stand-in for the game's arm side (HumanoidArm): field_6182 is left, field_6183 right. */
public enum class_1306 {
    field_6182, field_6183
}
