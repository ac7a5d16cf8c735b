/*
 * Lets the game's Component be used as a TextRef, giving it a font-switching copy and a width
 * measured with the client's font.
 */
package org.fenbetia.impl.mixins;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.common.ref.render.TextRef;
import org.fenbetia.fenbetia.FenbeTia;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(Component.class)
public interface TextMixin extends TextRef {

    @Override
    default TextRef withFont(IdentifierRef font) {
        // The copy keeps the original unchanged, but its style is replaced by one holding only the
        // font. The cast of font relies on IdentifierMixin.
        return (TextRef) ((Component) this).copy()
                .setStyle(Style.EMPTY.withFont(new FontDescription.Resource((Identifier) font)));
    }

    @Override
    default int getWidth() {
        return FenbeTia.client.font.width((Component) this);
    }
}
