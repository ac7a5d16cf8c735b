/*
 * Implements RenderScope on a GuiGraphicsExtractor. Fills, text and textures go through the
 * graphics' own calls, while rounded and glass rectangles are submitted straight into the GUI
 * render state. Every colour passes through the scope's alpha, which ElementRenderer saves and
 * restores around each element. The matrix stack is a thin view over the graphics' pose, so pushes
 * made here, in the mixins and in ElementRenderer all nest in one stack.
 */
package org.fenbetia.impl.ui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.NativeImage;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.fenbetia.FenbeTia;
import org.fenbetia.fenbetia.mixin.DrawContextAccessor;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;
import org.joml.Matrix3x2f;

/**
 * Draws through the game's GUI graphics. Rounded and glass rectangles go straight into the GUI render state, with
 * their radius, border and blur level in the draw's details.
 */
public class RenderScopeImpl implements RenderScope {

    /** The glass draw's mask: white, so the whole rectangle shows the backdrop. */
    private static final AbstractTexture GLASS_MASK = whiteTexture();

    private final GuiGraphicsExtractor graphics;
    private final MatrixStack matrixStack;
    /**
     * Applied to every colour drawn, through color().
     */
    private float alpha = 1;

    public RenderScopeImpl(GuiGraphicsExtractor graphics) {
        this.graphics = graphics;
        // Each call reaches graphics.pose() when it runs, so this stack and the graphics' own
        // pushes share one pose.
        this.matrixStack = new MatrixStack() {
            @Override
            public void push() {
                graphics.pose().pushMatrix();
            }

            @Override
            public void pop() {
                graphics.pose().popMatrix();
            }

            @Override
            public void translate(float x, float y) {
                graphics.pose().translate(x, y);
            }

            @Override
            public void scale(float x, float y) {
                graphics.pose().scale(x, y);
            }
        };
    }

    /**
     * A 1 by 1 opaque white image, built once when the class loads and shared by every scope.
     */
    private static AbstractTexture whiteTexture() {
        NativeImage image = new NativeImage(1, 1, false);
        image.setPixel(0, 0, 0xFFFFFFFF);
        return new DynamicTexture(() -> "fenbetia:glass_mask", image);
    }

    @Override
    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** {@code color} at the scope's alpha. */
    private int color(int color) {
        return Theme.withAlpha(alpha, color);
    }

    @Override
    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.fill(x1, y1, x2, y2, color(color));
    }

    @Override
    public void drawRectangle(int x, int y, int width, int height, int color) {
        // Turns a size into the far corner fill takes: x 10 with width 5 passes 10 and 15.
        fill(x, y, x + width, y + height, color);
    }

    @Override
    public void drawBorder(int x, int y, int width, int height, int color) {
        // Four one-pixel strips: top and bottom span the full width, the sides only the rows
        // between, so no pixel is drawn twice and translucent corners aren't darkened. For a 10 by
        // 4 box at (0, 0) the sides cover rows 1 and 2.
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    @Override
    public void drawRoundedRectangle(int x, int y, int width, int height, int radius, int color) {
        // Border width 0 keeps the border out of the detail string, so the border colour 0 is
        // never used.
        drawRoundedRectangle(x, y, width, height, radius, 0, color, 0);
    }

    @Override
    public void drawRoundedRectangle(int x, int y, int width, int height, int radius, int borderWidth, int color,
                                     int borderColor) {
        // The radius and border reach the render state only through the detail string.
        submit(RenderPipelines.GUI, null, x, y, width, height, color, shape(radius, borderWidth, borderColor));
    }

    @Override
    public void drawRoundedBorder(int x, int y, int width, int height, int radius, int borderWidth, int borderColor) {
        // Submits the same state as a rounded rectangle with fill colour 0, so only the border
        // settings differ.
        drawRoundedRectangle(x, y, width, height, radius, borderWidth, 0, borderColor);
    }

    @Override
    public void drawGlassRectangle(int x, int y, int width, int height, int radius, int blur, int borderWidth,
                                   int color, int borderColor) {
        // The backdrop for this blur level is asked for before the glass is submitted;
        // GuiRendererMixin blurs the pending backdrops at the start of the GUI render, ahead of
        // the draw that uses them.
        GlassRenderer.captureBackdrop(blur);
        // The mask and blur level pick the textures, and the blur is appended to the detail too,
        // giving "radius=4 blur=2" when there is no border.
        submit(GlassRenderer.PIPELINE, GlassRenderer.textures(GLASS_MASK, blur), x, y, width, height, color,
                shape(radius, borderWidth, borderColor) + " blur=" + blur);
    }

    @Override
    public void drawText(float scale, String text, int x, int y, int font, int color) {
        // The font is picked by index through Fonts.get, and the text built by the shared
        // constructor is cast to the game's Component.
        Component component = (Component) Providers.refConstructor.text(text).withFont(Fonts.get(font));
        // The text is drawn at (0, 0) after the translate, so the scale enlarges it about its own
        // top left instead of moving it: scale 2 at (10, 5) still starts at (10, 5).
        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y);
        graphics.pose().scale(scale, scale);
        graphics.drawString(FenbeTia.client.font, component, 0, 0, color(color));
        graphics.pose().popMatrix();
    }

    @Override
    public void drawTexture(IdentifierRef texture, int x, int y, int u, int v, int width, int height) {
        // A white tint leaves the texture's own colours, with only the scope's alpha applied.
        drawTexture(texture, x, y, u, v, width, height, 0xFFFFFFFF);
    }

    @Override
    public void drawTexture(IdentifierRef texture, int x, int y, int u, int v, int width, int height, int color) {
        // Region and texture size both equal the drawn size, so the texture is drawn from (u, v)
        // at one texel per GUI pixel.
        graphics.blit((Identifier) texture, x, y, u, v, width, height, width, height, width, height, color(color));
    }

    @Override
    public void drawTexture(IdentifierRef texture, int x, int y, int u, int v, int width, int height,
                            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        // Here the region may differ from the drawn size, which stretches or shrinks it to fit.
        graphics.blit((Identifier) texture, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth,
                textureHeight, color(0xFFFFFFFF));
    }

    /**
     * Writes "radius=6" alone for border width 0 or less, and otherwise adds " border=2 #" with
     * the border colour, after the alpha, as eight upper-case hex digits; Locale.ROOT keeps the
     * format the same on every system locale.
     */
    private String shape(int radius, int borderWidth, int borderColor) {
        return "radius=" + radius
                + (borderWidth > 0 ? String.format(Locale.ROOT, " border=%d #%08X", borderWidth, color(borderColor)) : "");
    }

    /**
     * The pose is copied into a new Matrix3x2f, so later pushes, pops or translates don't move an
     * element already submitted; the bounds go in as corners, x to x + width.
     */
    private void submit(RenderPipeline pipeline, TextureSetup textures, int x, int y, int width, int height, int color,
                        String detail) {
        ((DrawContextAccessor) graphics).getState().submitGuiElement(new GuiElementRenderState(pipeline, textures,
                new Matrix3x2f(graphics.pose()), x, y, x + width, y + height, color(color), detail));
    }
}
