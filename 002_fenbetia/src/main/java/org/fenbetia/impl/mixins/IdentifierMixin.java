/*
 * Lets the game's Identifier be used as an IdentifierRef, with its own toString fulfilling the
 * interface's toString.
 */
package org.fenbetia.impl.mixins;

import net.minecraft.resources.Identifier;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

// Expose Identifier as an IdentifierRef
@Mixin(Identifier.class)
public abstract class IdentifierMixin implements IdentifierRef {

    @Override
    @Shadow
    public abstract String toString();

}
