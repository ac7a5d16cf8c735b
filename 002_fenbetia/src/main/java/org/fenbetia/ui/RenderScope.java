package org.fenbetia.ui;

import org.fenbetia.common.ref.asset.IdentifierRef;

/**
 * What elements draw with. Positions are in the current matrix's coordinates; colours are ARGB
 * and are drawn at the scope's alpha.
 */
public interface RenderScope {

    /** The transform that positions are drawn through. */
    interface MatrixStack {
        /**
         * Each push is to be paired with a pop, which restores the transform as it was at that
         * push.
         */
        void push();

        void pop();

        void translate(float x, float y);

        void scale(float x, float y);
    }

    MatrixStack getMatrixStack();

    /** The opacity that every colour is drawn at, 0 to 1. */
    float getAlpha();

    /**
     * Animations multiply the current alpha rather than replace it, so fades nested in a faded
     * group compound.
     */
    void setAlpha(float alpha);

    /**
     * Takes two corners, where drawRectangle takes a corner and a size.
     */
    void fill(int x1, int y1, int x2, int y2, int color);

    void drawRectangle(int x, int y, int width, int height, int color);

    /** A one-pixel outline. */
    void drawBorder(int x, int y, int width, int height, int color);

    void drawRoundedRectangle(int x, int y, int width, int height, int radius, int color);

    void drawRoundedRectangle(int x, int y, int width, int height, int radius, int borderWidth, int color,
                              int borderColor);

    void drawRoundedBorder(int x, int y, int width, int height, int radius, int borderWidth, int borderColor);

    /** A rounded rectangle over the blurred backdrop, at the given blur level. */
    void drawGlassRectangle(int x, int y, int width, int height, int radius, int blur, int borderWidth, int color,
                            int borderColor);

    /**
     * The font is a Theme.FONT value, and scale multiplies the font's own size.
     */
    void drawText(float scale, String text, int x, int y, int font, int color);

    /** The whole texture, stretched over the area. */
    void drawTexture(IdentifierRef texture, int x, int y, int u, int v, int width, int height);

    /**
     * The same, with the texture drawn in the given colour.
     */
    void drawTexture(IdentifierRef texture, int x, int y, int u, int v, int width, int height, int color);

    /** The region at (u, v) of the given size, out of a texture of the given size, over the area. */
    void drawTexture(IdentifierRef texture, int x, int y, int u, int v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight);
}
