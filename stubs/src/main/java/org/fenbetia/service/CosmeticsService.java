package org.fenbetia.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.veldevik.session.types.MethodHandler;
import dev.veldevik.session.types.SessionResult;

/**
 * Stand-in for the cosmetics service, the mod's own backend: each player's owned and equipped
 * cosmetics, logins checked against the session server's hasJoined, and every change told to every
 * client. TCP, one JSON object a line; each method is answered by a {@link MethodHandler}.
 */
public final class CosmeticsService {

    private static final List<String> CLOAKS = List.of("galaxy", "ember", "frost");
    private static final List<String> HATS = List.of("crown", "halo", "top_hat");

    /** One connection: who said hello, and their player once logged in. */
    private static final class Session {
        final Socket socket;
        final PrintWriter out;
        String name;
        String uuid;
        String serverId;
        Player player;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
        }

        synchronized void send(JsonObject message) {
            out.println(message);
        }
    }

    private static final class Player {
        final String uuid;
        final String name;
        final String role;
        final Set<String> cloaks = new LinkedHashSet<>();
        final Set<String> hats = new LinkedHashSet<>();
        String cloak = "";
        String hat = "";

        Player(String uuid, String name, String role) {
            this.uuid = uuid;
            this.name = name;
            this.role = role;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("uuid", uuid);
            json.addProperty("name", name);
            json.addProperty("role", role);
            json.addProperty("cloak", cloak);
            json.addProperty("hat", hat);
            return json;
        }
    }

    private final Map<String, MethodHandler<JsonObject, JsonElement, String>> methods = new HashMap<>();
    private final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    /** Players by uuid; what they own outlives their connection. */
    private final Map<String, Player> players = new ConcurrentHashMap<>();
    private final AtomicInteger nextSession = new AtomicInteger();
    private final HttpClient http = HttpClient.newHttpClient();
    private final ServerSocket server;
    private final String sessionServer;
    private final Map<String, String> roles;

    /**
     * Serves on {@code port} (0 for any) of the loopback address, asking the session server at
     * {@code sessionServer} (its base address) who joined; {@code roles} gives players by name a role.
     */
    public CosmeticsService(int port, String sessionServer, Map<String, String> roles) throws IOException {
        this.sessionServer = sessionServer;
        this.roles = roles;
        methods.put("hello", this::hello);
        methods.put("login", this::login);
        methods.put("buyCloak", (session, params) -> buy(session, params, CLOAKS, player -> player.cloaks));
        methods.put("buyHat", (session, params) -> buy(session, params, HATS, player -> player.hats));
        methods.put("setCloak", (session, params) ->
                equip(session, params, player -> player.cloaks, (player, id) -> player.cloak = id));
        methods.put("setHat", (session, params) ->
                equip(session, params, player -> player.hats, (player, id) -> player.hat = id));
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "cosmetics service");
        accept.setDaemon(true);
        accept.start();
    }

    /** Arguments: port, the session server's base address, then any NAME=ROLE. */
    public static void main(String[] args) throws Exception {
        Map<String, String> roles = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] role = args[i].split("=", 2);
            roles.put(role[0], role[1]);
        }
        CosmeticsService service = new CosmeticsService(Integer.parseInt(args[0]), args[1], roles);
        System.out.println("Cosmetics service at 127.0.0.1:" + service.port());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Stops serving and hangs up on every client. */
    public void stop() throws IOException {
        server.close();
        for (Session session : sessions.values()) {
            session.socket.close();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread connection = new Thread(() -> serve(socket), "cosmetics session");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        int id = nextSession.incrementAndGet();
        try (socket; BufferedReader in = new BufferedReader(
                new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            Session session = new Session(socket);
            sessions.put(id, session);
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                JsonObject request = JsonParser.parseString(line).getAsJsonObject();
                String method = request.get("method").getAsString();
                JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
                MethodHandler<JsonObject, JsonElement, String> handler = methods.get(method);
                SessionResult<JsonElement, String> result = handler == null
                        ? SessionResult.error("unknown method " + method) : handler.handle(id, params);
                JsonObject answer = new JsonObject();
                answer.add("id", request.get("id"));
                if (result instanceof SessionResult.Success<JsonElement, String> success) {
                    answer.add("result", success.value());
                } else if (result instanceof SessionResult.Error<JsonElement, String> error) {
                    answer.addProperty("error", error.error());
                }
                session.send(answer);
            }
        } catch (IOException e) {
            // The client went away.
        } finally {
            sessions.remove(id);
        }
    }

    private SessionResult<JsonElement, String> hello(int id, JsonObject params) {
        Session session = sessions.get(id);
        session.name = params.get("name").getAsString();
        session.uuid = params.get("uuid").getAsString();
        session.serverId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JsonObject result = new JsonObject();
        result.addProperty("serverId", session.serverId);
        return SessionResult.success(result);
    }

    /** Logs the session in when the session server says its player joined with its server id. */
    private SessionResult<JsonElement, String> login(int id, JsonObject params) {
        Session session = sessions.get(id);
        if (session.serverId == null || !hasJoined(session)) {
            return SessionResult.error("login refused");
        }
        session.player = players.computeIfAbsent(session.uuid,
                uuid -> new Player(uuid, session.name, roles.getOrDefault(session.name, "player")));
        for (Session other : sessions.values()) {
            if (other != session && other.player != null) {
                session.send(notification(other.player));
            }
        }
        tellEveryone(session.player);
        JsonObject result = session.player.toJson();
        result.add("cloaks", array(session.player.cloaks));
        result.add("hats", array(session.player.hats));
        return SessionResult.success(result);
    }

    private boolean hasJoined(Session session) {
        String query = "?username=" + URLEncoder.encode(session.name, StandardCharsets.UTF_8)
                + "&serverId=" + URLEncoder.encode(session.serverId, StandardCharsets.UTF_8);
        try {
            HttpResponse<String> response = http.send(HttpRequest.newBuilder(
                    URI.create(sessionServer + "/session/minecraft/hasJoined" + query)).build(),
                    HttpResponse.BodyHandlers.ofString());
            return response.statusCode() == 200 && JsonParser.parseString(response.body()).getAsJsonObject()
                    .get("id").getAsString().equals(session.uuid.replace("-", ""));
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** Grants a catalogue item; every cosmetic is free to claim. Answers the owned list. */
    private SessionResult<JsonElement, String> buy(int id, JsonObject params, List<String> catalogue,
                                                   Function<Player, Set<String>> owned) {
        Player player = sessions.get(id).player;
        String item = params.get("id").getAsString();
        if (player == null) {
            return SessionResult.error("not logged in");
        }
        if (!catalogue.contains(item)) {
            return SessionResult.error("no such cosmetic: " + item);
        }
        owned.apply(player).add(item);
        return SessionResult.success(array(owned.apply(player)));
    }

    /** Equips an owned item, or takes it off with the empty id, and tells every client. */
    private SessionResult<JsonElement, String> equip(int id, JsonObject params, Function<Player, Set<String>> owned,
                                                     BiConsumer<Player, String> equipped) {
        Player player = sessions.get(id).player;
        String item = params.get("id").getAsString();
        if (player == null) {
            return SessionResult.error("not logged in");
        }
        if (!item.isEmpty() && !owned.apply(player).contains(item)) {
            return SessionResult.error("not owned: " + item);
        }
        equipped.accept(player, item);
        tellEveryone(player);
        return SessionResult.success(player.toJson());
    }

    private void tellEveryone(Player player) {
        JsonObject notification = notification(player);
        sessions.values().stream().filter(session -> session.player != null)
                .forEach(session -> session.send(notification));
    }

    private static JsonObject notification(Player player) {
        JsonObject notification = new JsonObject();
        notification.addProperty("method", "player");
        notification.add("params", player.toJson());
        return notification;
    }

    private static JsonArray array(Set<String> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
