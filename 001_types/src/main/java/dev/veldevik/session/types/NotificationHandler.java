package dev.veldevik.session.types;

/**
 * Handles an incoming notification from the transport.
 *
 * <p>Notifications are fire-and-forget; the handler returns {@code void}.
 *
 * @param <Req> request/notification object type
 */
@FunctionalInterface
public interface NotificationHandler<Req> {
    /**
     * Unlike MethodHandler, this receives no session ID and returns nothing.
     */
    void handle(Req request);
}
