package com.mojang.session;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for Mojang's session server: it records each join post and answers hasJoined from what
 * it recorded. A join with an empty access token is refused.
 */
public final class SessionServer {

    /** The profile that joined each server id. */
    private final Map<String, String> joins = new ConcurrentHashMap<>();
    private final HttpServer server;

    public SessionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/session/minecraft/join", this::join);
        server.createContext("/session/minecraft/hasJoined", this::hasJoined);
        server.start();
    }

    /** Starts on the port given, 0 for any, and prints the join address. */
    public static void main(String[] args) throws IOException {
        SessionServer session = new SessionServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Session server at http://127.0.0.1:" + session.port() + "/session/minecraft/join");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void join(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Only an empty token is refused here; Mojang's server checks the token against the
        // account and profile.
        if (body.get("accessToken").getAsString().isEmpty()) {
            answer(exchange, 403, "{\"error\":\"ForbiddenOperationException\"}");
            return;
        }
        joins.put(body.get("serverId").getAsString(), body.get("selectedProfile").getAsString());
        answer(exchange, 204, null);
    }

    private void hasJoined(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        String profile = joins.get(query.get("serverId"));
        if (profile == null) {
            answer(exchange, 204, null);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", profile);
        // The name is echoed from the query unchecked, and no properties list is sent; Mojang's
        // hasJoined answers 204 for a name that didn't join and includes the profile's properties.
        answer.addProperty("name", query.get("username"));
        answer(exchange, 200, answer.toString());
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
