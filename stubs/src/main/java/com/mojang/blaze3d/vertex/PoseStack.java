package com.mojang.blaze3d.vertex;

/** Stand-in for the game's 3D pose stack, which the client only names. */
public class PoseStack {
}
