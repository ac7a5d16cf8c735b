package net.minecraft;

/** Stand-in for the game's player model (PlayerModel). */
public class class_591 extends class_572<class_10055> {

    /** Moves the pose stack to the hand of {@code arm}: through the root's and the arm's transforms. */
    public void method_72859(class_10055 state, class_1306 arm, class_4587 poseStack) {
        method_63512().method_22703(poseStack);
        (arm == class_1306.field_6182 ? field_27433 : field_3401).method_22703(poseStack);
    }
}
