/*
 * Builds IdentifierRef and TextRef values from strings through the game's Identifier and Component
 * factories. The casts hold because IdentifierMixin and TextMixin make those game types implement
 * the two interfaces.
 */
package org.fenbetia.impl.provider;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.fenbetia.common.provider.RefConstructorProvider;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.render.TextRef;

public class RefConstructorImpl implements RefConstructorProvider {

    @Override
    public IdentifierRef identifier(String fullPath) {
        return (IdentifierRef) Identifier.parse(fullPath);
    }

    @Override
    public IdentifierRef identifier(String namespace, String path) {
        return (IdentifierRef) Identifier.fromNamespaceAndPath(namespace, path);
    }

    @Override
    public TextRef text(String text) {
        return (TextRef) Component.literal(text);
    }

}
