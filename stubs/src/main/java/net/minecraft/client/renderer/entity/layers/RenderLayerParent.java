package net.minecraft.client.renderer.entity.layers;

/** Stand-in for a renderer that carries render layers. */
public interface RenderLayerParent<S, M> {
}
