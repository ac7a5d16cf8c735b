package org.fenbetia.common.ref.render;

import org.fenbetia.common.ref.asset.IdentifierRef;

/** A piece of game text. */
public interface TextRef {

    /**
     * Gives the text in the given font, and getWidth then measures it in that font.
     */
    TextRef withFont(IdentifierRef font);

    /** Width in unscaled GUI pixels. */
    int getWidth();
}
