/*
 * Stand-in for the aggregation backend, a server outside this project: a plain HTTP server on
 * 127.0.0.1 that answers the login check and the two controls with JSON {"code":..,"message":..}.
 * Tests start it in-process and stop it after them.
 */
package com.galderen.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class JuheBackend {
    public static final int DEFAULT_PORT = 8763;
    private static final String OK = "000000";

    private final HttpServer server;
    private final boolean registClosed;
    private final List<String> closedServerIds;

    private JuheBackend(int port, boolean registClosed, String... closedServerIds) throws IOException {
        this.registClosed = registClosed;
        this.closedServerIds = Arrays.asList(closedServerIds);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/juhe/channel763/check_login", exchange -> answer(exchange, this::checkLogin));
        server.createContext("/juhe/control_server", exchange -> answer(exchange, this::controlServer));
        server.createContext("/juhe/control_regist", exchange -> answer(exchange, this::controlRegist));
        server.start();
    }

    /** Starts the backend; registration is closed when registClosed, and so is each server named. */
    public static JuheBackend start(int port, boolean registClosed, String... closedServerIds) throws IOException {
        return new JuheBackend(port, registClosed, closedServerIds);
    }

    public void stop() {
        server.stop(0);
    }

    private String[] checkLogin(Map<String, String> form) {
        StringBuilder missing = new StringBuilder();
        if (isEmpty(form.get("userId"))) {
            missing.append(" userId");
        }
        if (isEmpty(form.get("token"))) {
            missing.append(" token");
        }
        if (isEmpty(form.get("gameId")) || "0".equals(form.get("gameId"))) {
            missing.append(" gameId");
        }
        return missing.length() == 0 ? new String[]{OK, "ok"} : new String[]{"100001", "missing" + missing};
    }

    private String[] controlServer(Map<String, String> form) {
        String serverId = form.get("serverId");
        return closedServerIds.contains(serverId)
                ? new String[]{"200001", "server " + serverId + " is closed"} : new String[]{OK, "open"};
    }

    private String[] controlRegist(Map<String, String> form) {
        return registClosed ? new String[]{"200002", "registration is closed"} : new String[]{OK, "open"};
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static void answer(HttpExchange exchange, Function<Map<String, String>, String[]> handler)
            throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String[] codeAndMessage = handler.apply(form);
        byte[] reply;
        try {
            reply = new JSONObject().put("code", codeAndMessage[0]).put("message", codeAndMessage[1])
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
