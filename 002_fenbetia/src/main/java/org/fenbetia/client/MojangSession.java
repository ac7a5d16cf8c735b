/*
 * Sends a session join request as a JSON POST and reduces the reply to one of three outcomes based
 * only on the HTTP status code.
 */
package org.fenbetia.client;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.UUID;

/**
 * Very small client for Mojang's {@code session/minecraft/join} endpoint.
 */
public final class MojangSession {

    /** The join address, unless {@code -Dfenbetia.sessionServer} names another. */
    private static final String JOIN_URI = "https://sessionserver.mojang.com/session/minecraft/join";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * JOINED means status 200 or 204, REJECTED means 401 or 403, and FAILED covers every other
     * status and any error raised while sending.
     */
    public enum JoinResult {
        JOINED,
        REJECTED,
        FAILED
    }

    private MojangSession() {}

    public static JoinResult join(HttpClient http, String accessToken, UUID profile, String serverId) {
        // The profile UUID is sent without dashes, as 32 hex digits, and a null profile throws
        // here, before the try.
        var body = MAPPER.createObjectNode()
                .put("accessToken", accessToken)
                .put("selectedProfile", profile.toString().replace("-", ""))
                .put("serverId", serverId);
        // The property is read on every call, and a malformed value makes URI.create throw outside
        // the try.
        var request = HttpRequest.newBuilder(URI.create(System.getProperty("fenbetia.sessionServer", JOIN_URI)))
                .timeout(Duration.ofSeconds(10))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                .build();
        try {
            // This call blocks until a reply arrives or the ten-second timeout ends, and the
            // response body is discarded.
            int status = http.send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
            if (status == 204 || status == 200) return JoinResult.JOINED;
            if (status == 401 || status == 403) return JoinResult.REJECTED;
            return JoinResult.FAILED;
        } catch (InterruptedException e) {
            // Restoring the interrupt flag lets callers still see that the thread was interrupted.
            Thread.currentThread().interrupt();
            return JoinResult.FAILED;
        } catch (Exception e) {
            return JoinResult.FAILED;
        }
    }
}
