package net.minecraft;

/** Stand-in for the game's player renderer (PlayerRenderer): here its first-person arm. */
public class class_1007 {

    /** Draws {@code arm} as the first-person hand, in its rest pose. */
    public void method_23205(class_4587 poseStack, class_4588 consumer, int light, class_630 arm) {
        arm.method_41923();
        arm.method_22699(poseStack, consumer, light, 0, -1);
    }
}
