package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.client.gui.render.TextureSetup;
import org.joml.Matrix3x2f;

/**
 * Stand-in for one GUI draw: the rectangle (x0, y0)-(x1, y1) under {@code pose}, its pipeline, textures (or null),
 * ARGB colour and, in words, whatever else sets it apart.
 */
public record GuiElementRenderState(RenderPipeline pipeline, TextureSetup textureSetup, Matrix3x2f pose, float x0,
                                    float y0, float x1, float y1, int color, String detail) {
}
