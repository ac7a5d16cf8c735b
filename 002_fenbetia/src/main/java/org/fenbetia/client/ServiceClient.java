package org.fenbetia.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import dev.veldevik.session.types.NotificationHandler;
import org.fenbetia.client.player.SaturnPlayer;
import org.fenbetia.cosmetics.Cloaks;
import org.fenbetia.cosmetics.Hats;

/**
 * The connection to the cosmetics service, one JSON object a line over TCP: it says hello, joins
 * Mojang's session with the server id the service gives, logs in, and from then on keeps the
 * players the service tells of up to date.
 */
public final class ServiceClient {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Map<String, NotificationHandler<JsonNode>> NOTIFICATIONS =
            Map.of("player", ServiceClient::player);
    /**
     * Requests still waiting for an answer, by id; the reader thread removes each one and
     * completes it when its answer arrives.
     */
    private static final Map<Integer, CompletableFuture<JsonNode>> PENDING = new ConcurrentHashMap<>();
    /**
     * Ids start at 1 and are shared by every connection made in this process, so they never repeat
     * within it.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    /** The connection in use; a reader of an older one leaves the state alone when it ends. */
    private static Socket socket;
    private static PrintWriter out;
    /**
     * Volatile because the reader thread clears it while game threads read it through isConnected.
     */
    private static volatile boolean connected;

    private ServiceClient() {
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * Connects to the service at HOST:PORT as the given user and logs in. A join that Mojang's
     * session refuses, or a login that the service refuses, leaves it disconnected.
     *
     * @return whether it is connected
     */
    public static boolean connect(String address, String name, UUID uuid, String accessToken) {
        // The port follows the last colon, so "host:25566" splits into "host" and 25566; an
        // address without a colon throws and is caught below, leaving it disconnected.
        int colon = address.lastIndexOf(':');
        try {
            Socket socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
            try {
                // Made current before the reader starts, so the reader treats this socket as the
                // live one when it ends.
                ServiceClient.socket = socket;
                out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                // The reader must be running before the first call, since call blocks until the
                // reader completes the answer.
                Thread reader = new Thread(() -> read(socket), "Saturn service");
                reader.setDaemon(true);
                reader.start();

                // The join below is made with the serverId from the hello answer; the call waits
                // at most 10 seconds.
                String serverId = call("hello", MAPPER.createObjectNode().put("name", name)
                        .put("uuid", uuid.toString())).get("serverId").asText();
                if (MojangSession.join(HttpClient.newHttpClient(), accessToken, uuid, serverId)
                        != MojangSession.JoinResult.JOINED) {
                    throw new IOException("Mojang's session refused the join");
                }
                // Login is sent only after Mojang's session accepted the join.
                JsonNode login = call("login", MAPPER.createObjectNode());
                Cloaks.availableCloaks = owned(login.get("cloaks"));
                Hats.availableHats = owned(login.get("hats"));
                SaturnPlayer.login(player(login));
                // Set last, so isConnected is true only once the owned lists and the local player
                // are in place.
                connected = true;
            } catch (Exception e) {
                // Closing the socket makes the reader's readLine throw, so that reader ends as
                // well.
                socket.close();
                throw e;
            }
        } catch (Exception e) {
            // Unreachable, or the join or the login refused: the client stays disconnected.
        }
        return connected;
    }

    public static void buyCloak(String id) {
        cosmetic("buyCloak", id).thenAccept(answer -> Cloaks.availableCloaks = owned(answer));
    }

    public static void buyHat(String id) {
        cosmetic("buyHat", id).thenAccept(answer -> Hats.availableHats = owned(answer));
    }

    /** Equips a cloak; the service then tells every client, this one included. */
    public static void setCloak(String id) {
        cosmetic("setCloak", id);
    }

    public static void setHat(String id) {
        cosmetic("setHat", id);
    }

    /** Sends a call about one cosmetic, when connected; the future completes with the answer. */
    private static CompletableFuture<JsonNode> cosmetic(String method, String id) {
        // When disconnected, the returned future never completes, so callbacks such as those of
        // buyCloak never run.
        return connected ? request(method, MAPPER.createObjectNode().put("id", id)) : new CompletableFuture<>();
    }

    private static JsonNode call(String method, ObjectNode params) throws Exception {
        // A timeout or an error answer throws from here, which connect treats as a failed
        // connection.
        return request(method, params).get(10, TimeUnit.SECONDS);
    }

    private static CompletableFuture<JsonNode> request(String method, ObjectNode params) {
        int id = NEXT_ID.incrementAndGet();
        CompletableFuture<JsonNode> answer = new CompletableFuture<>();
        // The future is registered before the line is sent, so an answer that arrives at once
        // still finds it.
        PENDING.put(id, answer);
        ObjectNode request = MAPPER.createObjectNode().put("id", id).put("method", method);
        request.set("params", params);
        // Lines from concurrent requests are written one at a time and never interleave.
        synchronized (ServiceClient.class) {
            out.println(request);
        }
        return answer;
    }

    /** Reads answers and notifications until the service hangs up. */
    private static void read(Socket socket) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                JsonNode message = MAPPER.readTree(line);
                // Messages with an id answer a request; messages without one are notifications,
                // looked up by method.
                if (message.has("id")) {
                    CompletableFuture<JsonNode> answer = PENDING.remove(message.get("id").asInt());
                    if (message.has("error")) {
                        // An error answer fails the future with the service's message.
                        answer.completeExceptionally(new IOException(message.get("error").asText()));
                    } else {
                        answer.complete(message.get("result"));
                    }
                } else {
                    NOTIFICATIONS.get(message.get("method").asText()).handle(message.get("params"));
                }
            }
        } catch (IOException e) {
            // The connection closed.
        }
        // Only the reader of the current socket clears the state, so a reader of an older
        // connection that ends late leaves a newer login in place.
        if (socket == ServiceClient.socket) {
            connected = false;
            SaturnPlayer.login(null);
        }
    }

    /** The player the service told of, brought up to date. */
    private static SaturnPlayer player(JsonNode json) {
        // Reads uuid, name, role, cloak and hat; the name only takes effect when the player is
        // new, since update keeps the first one.
        return SaturnPlayer.update(UUID.fromString(json.get("uuid").asText()), json.get("name").asText(),
                json.get("role").asText(), json.get("cloak").asText(), json.get("hat").asText());
    }

    /** An owned list as the service tells it, with the empty id, "None", that every player owns, up front. */
    private static List<String> owned(JsonNode array) {
        // Index 0 is always the empty id, so a service list ["galaxy"] becomes ["", "galaxy"].
        List<String> owned = new ArrayList<>(List.of(""));
        array.forEach(id -> owned.add(id.asText()));
        return owned;
    }
}
