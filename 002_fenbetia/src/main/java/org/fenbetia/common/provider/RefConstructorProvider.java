package org.fenbetia.common.provider;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.render.TextRef;

/** Creates the game's identifiers and texts as refs. */
public interface RefConstructorProvider {

    /**
     * Takes the whole "namespace:path" form; the overload below takes the two parts apart.
     */
    IdentifierRef identifier(String fullPath);

    IdentifierRef identifier(String namespace, String path);

    TextRef text(String text);
}
