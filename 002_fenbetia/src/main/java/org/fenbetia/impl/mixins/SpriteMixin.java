package org.fenbetia.impl.mixins;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.fenbetia.common.ref.asset.SpriteRef;
import org.spongepowered.asm.mixin.Mixin;

// Expose TextureAtlasSprite as a SpriteRef
@Mixin(TextureAtlasSprite.class)
public abstract class SpriteMixin implements SpriteRef {

}
