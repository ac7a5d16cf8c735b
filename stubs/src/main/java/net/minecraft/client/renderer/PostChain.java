package net.minecraft.client.renderer;

import java.util.Set;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

/** Stand-in for a loaded post effect; processing a blur marks the target as blurred by its radius. */
public class PostChain {

    private final PostChainConfig config;

    private PostChain(PostChainConfig config) {
        this.config = config;
    }

    public static PostChain load(PostChainConfig config, TextureManager textures, Set<Identifier> externalTargets,
                                 Identifier id, Projection projection, ProjectionMatrixBuffer projectionBuffer) {
        return new PostChain(config);
    }

    public void process(RenderTarget target, CrossFrameResourcePool pool) {
        // Only labels the texture; the game runs the effect's shader passes on the target here.
        target.getColorTexture().contents += " blurred by " + config.radius();
    }

    public void close() {
    }
}
