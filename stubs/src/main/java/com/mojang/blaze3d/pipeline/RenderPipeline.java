package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

/** Stand-in for a render pipeline: its name and fragment shader; the stand-in runs no shaders. */
public record RenderPipeline(Identifier location, Identifier fragmentShader, BindGroupLayout bindGroupLayout) {

    /**
     * The snippets are ignored here, while the game's builder starts from their settings.
     */
    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    /** Shared pipeline settings that builders start from; the stand-in's hold none. */
    public record Snippet() {
    }

    public static final class Builder {

        private Identifier location;
        private Identifier fragmentShader;
        private BindGroupLayout bindGroupLayout;

        public Builder withLocation(Identifier location) {
            this.location = location;
            return this;
        }

        public Builder withFragmentShader(Identifier fragmentShader) {
            this.fragmentShader = fragmentShader;
            return this;
        }

        public Builder withBindGroupLayout(BindGroupLayout bindGroupLayout) {
            this.bindGroupLayout = bindGroupLayout;
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline(location, fragmentShader, bindGroupLayout);
        }
    }
}
