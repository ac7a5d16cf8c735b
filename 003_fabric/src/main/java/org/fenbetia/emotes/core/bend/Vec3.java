package org.fenbetia.emotes.core.bend;

/** A point or direction in model space. */
public record Vec3(float x, float y, float z) {
}
