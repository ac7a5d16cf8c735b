package net.minecraft;

/** Stand-in for the game's player render state (AvatarRenderState). */
public class class_10055 extends class_10034 {
}
