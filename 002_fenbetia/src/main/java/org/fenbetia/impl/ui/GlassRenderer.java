/*
 * Produces blurred copies of the main render target for glass widgets, one per blur level, all
 * kept in static maps keyed by that level. captureBackdrop makes sure a main-sized target exists
 * for a level and queues it. blurPendingBackdrops then copies the main colour into each queued
 * target and runs a blur post chain whose Radius is patched to the level. It then drops targets
 * and chains that are no longer needed. textures pairs a widget mask with a level's backdrop for
 * PIPELINE, so the level must have been captured first.
 */
package org.fenbetia.impl.ui;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.serialization.JsonOps;

import java.io.Reader;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.BindGroupLayouts;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostChainConfig;
import net.minecraft.client.renderer.Projection;
import net.minecraft.client.renderer.ProjectionMatrixBuffer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;

import org.fenbetia.config.Config;
import org.fenbetia.fenbetia.FenbeTia;

/**
 * Glass UI rendering. Copies the backdrop behind a widget and blurs it GPU-side, keeping a backdrop and a blur per
 * blur level.
 */
public final class GlassRenderer {

    /**
     * The glass pipeline: textured UI geometry with a mask in the first texture and the blurred backdrop in the
     * second, both sampled in the fragment shader.
     */
    public static final RenderPipeline PIPELINE = RenderPipeline.builder(RenderPipelines.GUI_TEXTURED_SNIPPET)
            .withLocation(Identifier.fromNamespaceAndPath("fenbetia", "pipeline/glass"))
            .withFragmentShader(Identifier.fromNamespaceAndPath("fenbetia", "core/glass"))
            .withBindGroupLayout(BindGroupLayouts.SAMPLER1)
            .build();

    /**
     * The blur post effect serves as a template; loadBlur rewrites every Radius entry in it before
     * building a chain.
     */
    private static final Identifier BLUR = Identifier.withDefaultNamespace("post_effect/blur.json");
    /**
     * A single orthographic projection is shared by every loaded chain.
     */
    private static final Projection PROJECTION = new Projection();
    private static final ProjectionMatrixBuffer PROJECTION_BUFFER = new ProjectionMatrixBuffer("saturn glass");
    private static final CrossFrameResourcePool POOL = new CrossFrameResourcePool(3);
    /**
     * A level whose chain failed to load maps to null, so getBlur caches the failure and does not
     * retry it.
     */
    private static final Map<Integer, PostChain> BLURS = new HashMap<>();
    private static final Map<Integer, TextureTarget> BACKDROPS = new HashMap<>();
    /**
     * Insertion order decides blur order, and capturing the same level twice in a frame queues it
     * only once.
     */
    private static final Set<Integer> PENDING = new LinkedHashSet<>();

    static {
        PROJECTION.setupOrtho(0.1F, 1000.0F, 1.0F, 1.0F, false);
    }

    private GlassRenderer() {
    }

    private static RenderTarget mainTarget() {
        return FenbeTia.client.gameRenderer.mainRenderTarget();
    }

    /**
     * Makes sure a backdrop target of the main target's size exists for this blur level and queues it to be
     * blurred by blurPendingBackdrops.
     */
    public static void captureBackdrop(int blur) {
        RenderTarget main = mainTarget();
        int width = main.width;
        int height = main.height;

        // The backdrop is reused when it exists, and resized when the window changed, for example
        // from 1920x1080 to 1280x720.
        TextureTarget target = BACKDROPS.get(blur);
        if (target == null) {
            target = new TextureTarget("Saturn glass " + blur, width, height, false, GpuFormat.RGBA8_UNORM);
            BACKDROPS.put(blur, target);
        } else if (target.width != width || target.height != height) {
            target.resize(width, height);
        }

        PENDING.add(blur);
    }

    /**
     * Generates the backdrops that have been requested, skipping those whose size no longer matches the main
     * target.
     */
    public static void blurPendingBackdrops() {
        RenderTarget main = mainTarget();
        // PENDING is cleared only after the loop, so release never frees a level that is still
        // waiting here.
        for (int blur : PENDING) {
            TextureTarget target = BACKDROPS.get(blur);
            // If the main target was resized after the capture, this level is skipped for the call
            // and stays stale until it is captured again.
            if (target == null || target.width != main.width || target.height != main.height) continue;
            blurBackdrop(main, target, blur);
        }
        PENDING.clear();
    }

    private static void blurBackdrop(RenderTarget main, TextureTarget backdrop, int blur) {
        int width = main.width;
        int height = main.height;
        // copy the main color into the backdrop, then blur it in place
        RenderSystem.getDevice().createCommandEncoder().copyTextureToTexture(
                main.getColorTexture(), backdrop.getColorTexture(), 0, 0, 0, 0, 0, width, height
        );
        // When the chain failed to load, the backdrop is left as an unblurred copy of the main
        // target.
        PostChain blurProcessor = getBlur(blur);
        if (blurProcessor != null) blurProcessor.process(backdrop, POOL);

        // The pool's frame is ended once for each blurred level, not once per rendered frame.
        POOL.endFrame();
        // The level just blurred is passed as kept, so it survives even if it is neither
        // configured nor queued.
        release(blur);
    }

    public static TextureSetup textures(AbstractTexture mask, int blur) {
        // captureBackdrop must already have run for this level; otherwise the lookup returns null
        // and this line throws.
        GpuTextureView backdrop = BACKDROPS.get(blur).getColorTextureView();
        return TextureSetup.doubleTexture(
                mask.getTextureView(),
                mask.getSampler(),
                backdrop,
                RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR)
        );
    }

    private static void release(int kept) {
        BACKDROPS.entrySet().removeIf(entry -> {
            // For example, with menuBlur 8 and widgetBlur 4, blurring level 12 frees an unqueued
            // level 6 but keeps 4, 8 and 12.
            boolean gone = entry.getKey() != kept
                    // levels the player uses for widgets or menus stay warm instead of being re-allocated every frame
                    && !isSet(entry.getKey())
                    // do not release backdrops that are queued and will be needed later
                    && !PENDING.contains(entry.getKey());
            if (gone) entry.getValue().destroyBuffers();
            return gone;
        });

        BLURS.entrySet().removeIf(entry -> {
            boolean gone = entry.getKey() != kept
                    && !isSet(entry.getKey())
                    && !PENDING.contains(entry.getKey());
            // A null check is needed because failed loads are stored as null chains.
            if (gone && entry.getValue() != null) entry.getValue().close();
            return gone;
        });
    }

    private static boolean isSet(int blur) {
        return blur == Config.menuBlur.value || blur == Config.widgetBlur.value;
    }

    private static PostChain getBlur(int radius) {
        // containsKey is checked instead of get, so a cached null from a failed load also counts
        // as present.
        if (!BLURS.containsKey(radius)) BLURS.put(radius, loadBlur(radius));
        return BLURS.get(radius);
    }

    private static PostChain loadBlur(int radius) {
        // The template is read and parsed fresh on each load, so every level's chain gets its own
        // patched copy.
        try (Reader reader = FenbeTia.client.getResourceManager().getResourceOrThrow(BLUR).openAsReader()) {
            JsonElement json = JsonParser.parseReader(reader);
            setRadius(json, radius);

            PostChainConfig config = PostChainConfig.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
            return PostChain.load(
                    config,
                    FenbeTia.client.getTextureManager(),
                    LevelTargetBundle.MAIN_TARGETS,
                    Identifier.fromNamespaceAndPath("fenbetia", "glass_blur_" + radius),
                    PROJECTION,
                    PROJECTION_BUFFER
            );
        } catch (Exception e) {
            // Any failure, such as a missing resource or a codec error, is logged and yields a
            // null chain.
            FenbeTia.LOGGER.error("Couldn't load the glass blur", e);
            return null;
        }
    }

    /**
     * Walks arrays and objects recursively, so a Radius entry is found at any depth. Radius 6, for
     * example, sets value to 6.0.
     */
    private static void setRadius(JsonElement json, int radius) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(element -> setRadius(element, radius));
        } else if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("name") && object.get("name").getAsString().equals("Radius")) {
                object.addProperty("value", (float) radius);
            }
            // The walk also descends into the value just written, which as a primitive changes
            // nothing.
            object.entrySet().forEach(entry -> setRadius(entry.getValue(), radius));
        }
    }
}
