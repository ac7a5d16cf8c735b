package net.minecraft.client.renderer;

import java.util.Collection;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** Stand-in for a post effect's description; it keeps the blur's Radius uniform. */
public record PostChainConfig(float radius) {

    /**
     * Reads only a Radius uniform, not the game's targets and passes.
     */
    public static final Codec<PostChainConfig> CODEC = (ops, json) -> DataResult.success(new PostChainConfig(radius(json)));

    /** The largest value of a uniform named Radius, at any depth, or 0. */
    private static float radius(JsonElement json) {
        if (json.isJsonArray()) {
            return radius(json.getAsJsonArray().asList());
        }
        if (!json.isJsonObject()) {
            return 0;
        }
        JsonObject object = json.getAsJsonObject();
        boolean isRadius = object.has("name") && object.get("name").getAsString().equals("Radius");
        return isRadius ? object.get("value").getAsFloat() : radius(object.asMap().values());
    }

    private static float radius(Collection<JsonElement> elements) {
        return (float) elements.stream().mapToDouble(PostChainConfig::radius).max().orElse(0);
    }
}
