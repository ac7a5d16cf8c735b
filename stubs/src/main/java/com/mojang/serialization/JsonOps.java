package com.mojang.serialization;

/** Stand-in for DataFixerUpper's JSON format, which codecs read Gson trees with. */
public final class JsonOps {

    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }
}
