package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

/** Stand-in for the game's GUI drawing: each draw goes, under the current pose, into the frame's render state. */
public class GuiGraphicsExtractor {

    private final Minecraft minecraft;
    private final GuiRenderState guiRenderState;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public GuiGraphicsExtractor(Minecraft minecraft, GuiRenderState guiRenderState) {
        this.minecraft = minecraft;
        this.guiRenderState = guiRenderState;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    /**
     * The corners are kept as given, whereas the game's fill swaps them so that x0 and y0 are the
     * smaller.
     */
    public void fill(int x0, int y0, int x1, int y1, int color) {
        submit(RenderPipelines.GUI, null, x0, y0, x1, y1, color, "");
    }

    /** Blurs what is already drawn behind the draws that follow. */
    public void blurBeforeThisStratum() {
        submit(RenderPipelines.GUI, null, 0, 0, minecraft.getWindow().getGuiScaledWidth(),
                minecraft.getWindow().getGuiScaledHeight(), 0, "blur");
    }

    /** Draws the region at (u, v), of the region's size, of a texture of the given size over the area. */
    public void blit(Identifier texture, int x, int y, float u, float v, int width, int height, int regionWidth,
                     int regionHeight, int textureWidth, int textureHeight, int color) {
        // The u, v, region size and texture size are ignored here, while the game's blit maps them
        // to texture coordinates.
        AbstractTexture found = minecraft.getTextureManager().getTexture(texture);
        submit(RenderPipelines.GUI_TEXTURED, TextureSetup.singleTexture(found.getTextureView(), found.getSampler()),
                x, y, x + width, y + height, color, "");
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        submit(RenderPipelines.TEXT, null, x, y, x + font.width(text), y + font.lineHeight, color,
                text + (text.getStyle().getFont() == null ? "" : " " + text.getStyle().getFont()));
    }

    private void submit(RenderPipeline pipeline, TextureSetup textures, int x0, int y0, int x1, int y1, int color,
                        String detail) {
        guiRenderState.submitGuiElement(new GuiElementRenderState(pipeline, textures, new Matrix3x2f(pose), x0, y0,
                x1, y1, color, detail));
    }
}
