package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;

/** Stand-in for the renderer of a living entity of type T, with render state S and model M. */
public abstract class LivingEntityRenderer<T, S, M> implements RenderLayerParent<S, M> {

    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        // The context and shadowRadius are dropped here.
        this.model = model;
    }

    protected final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    /** Draws the entity from its render state: the stand-in draws only its layers. */
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector) {
        layers.forEach(layer -> layer.submit(poseStack, collector, state));
    }
}
