package dev.veldevik.session.types;

/**
 * What a {@link MethodHandler} answers: a success carrying a value, or a typed error.
 *
 * <p>The transport tells the two apart with {@code instanceof} and reads the value or the error.
 *
 * @param <Res> response object type
 * @param <Err> error type
 */
public sealed interface SessionResult<Res, Err> {

    /**
     * Success and Error are the only cases, since the interface is sealed, so a switch over them
     * needs no default.
     */
    record Success<Res, Err>(Res value) implements SessionResult<Res, Err> {
    }

    record Error<Res, Err>(Err error) implements SessionResult<Res, Err> {
    }

    /**
     * Gives the interface type rather than Success, so callers can return either case from the
     * same expression.
     */
    static <Res, Err> SessionResult<Res, Err> success(Res value) {
        return new Success<>(value);
    }

    static <Res, Err> SessionResult<Res, Err> error(Err error) {
        return new Error<>(error);
    }
}
