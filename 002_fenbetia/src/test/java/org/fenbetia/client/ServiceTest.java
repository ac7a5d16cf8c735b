/*
 * Runs the client's cosmetics-service connection end to end over loopback. start() launches a
 * session server and a cosmetics service that checks joins against it, then points the client's
 * session URL at that server through a system property. The main test logs the client in, claims
 * and equips cloaks through the cosmetics screen, and uses Other, a second client speaking the
 * protocol by hand, to watch what the service broadcasts. The second test checks how HTTP statuses
 * from a throwaway server map to join results. stop() shuts both servers down and waits for the
 * client to see the disconnect before clearing cloak state.
 */
package org.fenbetia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.session.SessionServer;
import com.sun.net.httpserver.HttpServer;
import net.minecraft.client.Minecraft;

import org.fenbetia.client.player.Roles;
import org.fenbetia.client.player.SaturnPlayer;
import org.fenbetia.cosmetics.Cloaks;
import org.fenbetia.service.CosmeticsService;
import org.fenbetia.ui.ClientJobsTest;
import org.fenbetia.ui.screens.CosmeticsMenu;
import org.fenbetia.ui.screens.TitleMenu;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The client against the cosmetics service and the session server stand-ins, on loopback. */
class ServiceTest {

    /**
     * The running game's own profile id, so logins here act as the client's user.
     */
    private static final UUID ME = Minecraft.getInstance().getUser().getProfileId();
    private static final UUID OTHER = UUID.fromString("0f4d6a8e-1b2c-4d3e-8f90-a1b2c3d4e5f6");
    private static SessionServer session;
    private static CosmeticsService service;

    @BeforeAll
    static void start() throws IOException {
        session = new SessionServer(0);
        // Must be set before any connect, so the client posts its join to the local session
        // server.
        System.setProperty("fenbetia.sessionServer", "http://127.0.0.1:" + session.port() + "/session/minecraft/join");
        // Port 0 lets each server take a free port, read back through port(). The map gives the
        // player named Other the staff role, which later checks see as its icon colour.
        service = new CosmeticsService(0, "http://127.0.0.1:" + session.port(), Map.of("Other", "staff"));
    }

    @AfterAll
    static void stop() throws IOException {
        service.stop();
        session.stop();
        System.clearProperty("fenbetia.sessionServer");
        // The client notices the closed socket only after a delay, so this waits instead of
        // leaving a connected client to later tests.
        waitFor(() -> !ServiceClient.isConnected());
        // Clears ownership left by the login, so later cosmetics checks start from nothing owned.
        Cloaks.availableCloaks = List.of();
    }

    static void waitFor(BooleanSupplier condition) {
        // Busy-waits for at most five seconds and fails with "timed out" once the deadline passes.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); ) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.onSpinWait();
        }
    }

    /** A second player's client, speaking the protocol by hand. */
    static class Other implements AutoCloseable {
        /**
         * The socket opens when the object is constructed, so service must already be running.
         */
        final Socket socket = new Socket("127.0.0.1", service.port());
        final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        final PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);

        /**
         * Follows the login order the service expects: hello returns a serverId, the join for that
         * id is posted to the session server, and only then is login called.
         */
        Other() throws IOException {
            String serverId = call("hello", "{\"name\":\"Other\",\"uuid\":\"" + OTHER + "\"}")
                    .getAsJsonObject("result").get("serverId").getAsString();
            MojangSession.join(HttpClient.newHttpClient(), "other-token", OTHER, serverId);
            call("login", "{}");
        }

        JsonObject call(String method, String params) throws IOException {
            // Every request carries id 1, and replies are told apart from broadcasts only by
            // having an id, so just one call may be outstanding at a time.
            out.println("{\"id\":1,\"method\":\"" + method + "\",\"params\":" + params + "}");
            return next(message -> message.has("id"));
        }

        JsonObject next(java.util.function.Predicate<JsonObject> wanted) throws IOException {
            // With the 5-second read timeout, a message that never arrives fails the test with an
            // exception instead of hanging it.
            socket.setSoTimeout(5000);
            for (JsonObject message; ; ) {
                // Each line is one JSON message, and lines that do not match are dropped.
                message = JsonParser.parseString(in.readLine()).getAsJsonObject();
                if (wanted.test(message)) {
                    return message;
                }
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    @Test
    void connectsAndLogsInThroughMojangsSessionAfterRefusals() throws Exception {
        String address = "127.0.0.1:" + service.port();
        // With an empty access token, connect returns false.
        assertFalse(ServiceClient.connect(address, "Player", ME, ""), "Mojang's session refuses an empty token");
        // This second service checks joins against a session server that never received the join,
        // so login fails even with a token. Both are stopped before the real login.
        SessionServer unaware = new SessionServer(0);
        CosmeticsService elsewhere = new CosmeticsService(0, "http://127.0.0.1:" + unaware.port(), Map.of());
        assertFalse(ServiceClient.connect("127.0.0.1:" + elsewhere.port(), "Player", ME, "token"),
                "a service whose session server never saw the join refuses the login");
        elsewhere.stop();
        unaware.stop();
        // Failed connects leave no current player behind.
        assertNull(SaturnPlayer.get());

        assertTrue(ServiceClient.connect(address, "Player", ME, Minecraft.getInstance().getUser().getAccessToken()));
        assertTrue(ServiceClient.isConnected());
        assertEquals(ME, SaturnPlayer.get().uuid);
        // Right after login, only the empty id, which stands for no cloak, is owned.
        assertEquals(List.of(""), Cloaks.availableCloaks);
        ClientJobsTest.open(new TitleMenu());
        assertTrue(ClientJobsTest.frame().contains("7FD1A8 radius=3"), "the account chip's dot shows connected");

        ClientJobsTest.open(new CosmeticsMenu());
        // The first click claims Galaxy. The claim goes through the service, so the test waits for
        // it before checking the owned count.
        ClientJobsTest.click("\"Galaxy\"");
        waitFor(() -> Cloaks.availableCloaks.contains("galaxy"));
        assertTrue(ClientJobsTest.frame().contains("\"1 of 3 cloaks owned"));

        try (Other other = new Other()) {
            // With Galaxy owned, a second click equips it, and the service broadcasts a player
            // message with ME's uuid and the cloak to the other client.
            ClientJobsTest.click("\"Galaxy\"");
            JsonObject told = other.next(message -> message.has("method")
                    && message.getAsJsonObject("params").get("uuid").getAsString().equals(ME.toString())
                    && message.getAsJsonObject("params").get("cloak").getAsString().equals("galaxy"));
            assertEquals("player", told.get("method").getAsString());
            waitFor(() -> SaturnPlayer.get().cloak.equals("galaxy"));
            assertTrue(ClientJobsTest.frame().contains("36x9 #FFF2F2F5 \"Galaxy\""), "the stage footer names it");
            // Choosing None sends an empty cloak id, and the other client receives that broadcast
            // as well.
            ClientJobsTest.click("\"None\"");
            other.next(message -> message.has("method")
                    && message.getAsJsonObject("params").get("cloak").getAsString().isEmpty());
            waitFor(() -> SaturnPlayer.get().cloak.isEmpty());
            assertTrue(ClientJobsTest.frame().contains("#FFF2F2F5 \"None\""), "None, owned by all, takes it off");

            // A lookup by the name finds the same player even when given a random uuid.
            assertSame(SaturnPlayer.get(OTHER), SaturnPlayer.get("Other", UUID.randomUUID()), "found by name too");
            assertEquals(0xFFFFAA00, Roles.getIconColor(OTHER));
            assertTrue(other.call("buyCloak", "{\"id\":\"nope\"}").has("error"), "a claim of an unknown id is refused");
            assertTrue(other.call("setHat", "{\"id\":\"crown\"}").has("error"), "only owned items are equipped");
        }
    }

    @Test
    void mojangSessionJoinMapsTheSessionServersAnswer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with the status the access token names.
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(JsonParser.parseString(body).getAsJsonObject().get("accessToken").getAsInt(), -1);
            exchange.close();
        });
        server.start();
        // The address set in start() is saved here and restored in finally, so the login test
        // still reaches its session server.
        String address = System.getProperty("fenbetia.sessionServer");
        System.setProperty("fenbetia.sessionServer", "http://127.0.0.1:" + server.getAddress().getPort() + "/join");
        try {
            HttpClient http = HttpClient.newHttpClient();
            // 204 maps to JOINED, 401 to REJECTED and 500 to FAILED.
            assertEquals(MojangSession.JoinResult.JOINED, MojangSession.join(http, "204", ME, "s"));
            assertEquals(MojangSession.JoinResult.REJECTED, MojangSession.join(http, "401", ME, "s"));
            assertEquals(MojangSession.JoinResult.FAILED, MojangSession.join(http, "500", ME, "s"));
            // With the server stopped, the unreachable endpoint also yields FAILED rather than
            // throwing.
            server.stop(0);
            assertEquals(MojangSession.JoinResult.FAILED, MojangSession.join(http, "204", ME, "s"), "unreachable");
        } finally {
            System.setProperty("fenbetia.sessionServer", address);
        }
    }
}
