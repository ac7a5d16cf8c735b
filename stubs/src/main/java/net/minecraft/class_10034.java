package net.minecraft;

/** Stand-in for the game's humanoid render state (HumanoidRenderState). */
public class class_10034 extends class_10042 {
}
