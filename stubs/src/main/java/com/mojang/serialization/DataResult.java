package com.mojang.serialization;

/** Stand-in for DataFixerUpper's result of a parse. */
public record DataResult<R>(R value) {

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value);
    }

    public R getOrThrow() {
        // This never throws here; DataFixerUpper's throws when the result is an error.
        return value;
    }
}
