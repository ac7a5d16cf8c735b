package com.mojang.serialization;

import com.google.gson.JsonElement;

/** Stand-in for DataFixerUpper's codec, reading JSON only. */
@FunctionalInterface
public interface Codec<A> {

    DataResult<A> parse(JsonOps ops, JsonElement input);
}
