/*
 * Checks with lambdas that a method handler answers either a success or a typed error depending on
 * its request, and that a notification handler receives what it is handed.
 */
package dev.veldevik.session.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SessionTypesTest {

    @Test
    void handlersAnswerAndReceive() {
        // Empty input takes the error branch, so the two calls below reach both result variants.
        MethodHandler<String, Integer, String> length = (sessionId, request) -> request.isEmpty()
            ? SessionResult.error("empty request in session " + sessionId)
            : SessionResult.success(request.length());

        // assertInstanceOf returns its argument cast to the variant, so its value can be read;
        // "hello" gives 5.
        var success = assertInstanceOf(SessionResult.Success.class, length.handle(7, "hello"));
        assertEquals(5, success.value());
        var error = assertInstanceOf(SessionResult.Error.class, length.handle(7, ""));
        assertEquals("empty request in session 7", error.error());

        List<String> received = new ArrayList<>();
        NotificationHandler<String> notifications = received::add;
        notifications.handle("player joined");
        assertEquals(List.of("player joined"), received);
    }
}
