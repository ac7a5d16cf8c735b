package net.minecraft;

/** Stand-in for the game's living entity render state (LivingEntityRenderState). */
public class class_10042 {
}
