package dev.veldevik.session.types;

/**
 * Handles a method invocation from the transport.
 *
 * <p>Receives the request object and the current session ID, returns a
 * {@link SessionResult} indicating success or a typed error.
 *
 * @param <Req> request object type
 * @param <Res> response object type
 * @param <Err> error type
 */
@FunctionalInterface
public interface MethodHandler<Req, Res, Err> {
    /**
     * The session ID comes first and the request second, so handlers written as lambdas take their
     * parameters in that order.
     */
    SessionResult<Res, Err> handle(int sessionId, Req request);
}
