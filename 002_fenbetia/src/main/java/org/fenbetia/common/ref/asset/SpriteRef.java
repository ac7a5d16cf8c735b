package org.fenbetia.common.ref.asset;

/** A sprite on a texture atlas. */
public interface SpriteRef {
}
