/*
 * Draws its texture with the element's origin and the texture's origin both at zero, sized to the
 * element's width and height. It has no input handling.
 */
package org.fenbetia.ui.elements;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

/** A whole texture stretched over the element's size. */
public class ImageTexture extends Element {
    private final IdentifierRef texture;

    public ImageTexture(IdentifierRef texture) {
        this.texture = texture;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        renderScope.drawTexture(texture, 0, 0, 0, 0, width, height);
    }
}
