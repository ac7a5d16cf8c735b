package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.resources.Identifier;

/** Stand-in for the game's render pipelines: the GUI's plain, textured and text ones. */
public final class RenderPipelines {

    public static final RenderPipeline.Snippet GUI_TEXTURED_SNIPPET = new RenderPipeline.Snippet();
    public static final RenderPipeline GUI = pipeline("pipeline/gui");
    public static final RenderPipeline GUI_TEXTURED = pipeline("pipeline/gui_textured");
    public static final RenderPipeline TEXT = pipeline("pipeline/text");

    private RenderPipelines() {
    }

    private static RenderPipeline pipeline(String path) {
        // Sets only a location; the game's pipelines also name shaders and formats.
        return RenderPipeline.builder().withLocation(Identifier.withDefaultNamespace(path)).build();
    }
}
