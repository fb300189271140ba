// Stand-in for the app's account server (sign-in and billing): an in-memory HTTP server on this machine, at the port of
// the URL it is given (the manifest's SERVER_URL). Each path takes a JSON body and answers {code, message, data}, code 200
// on success; the logged-in token comes in the "token" header. It sells nothing: an order's paid features exist only when
// a caller puts them in orders.
package com.dravetix.compass.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AccountServer {
    private static final Gson GSON = new Gson();
    /** user name -> password */
    public final Map<String, String> users = Collections.synchronizedMap(new HashMap<>());
    /** user ID (name) -> paid features of that account's orders */
    public final Map<String, Set<String>> orders = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, String> configs = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Set<String>> features = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final HttpServer server;

    public AccountServer(String url) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(url).getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<?, ?> body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Map.class);
        String user = tokens.get(exchange.getRequestHeaders().getFirst("token"));
        String name = (String) body.get("userName");
        String password = (String) body.get("password");
        Map<String, Object> reply;
        switch (exchange.getRequestURI().getPath()) {
            case "/register":
                reply = users.putIfAbsent(name, password) != null ? reply(400, "用户名已存在", null) : reply(200, "注册成功", null);
                break;
            case "/login":
                if (password == null || !password.equals(users.get(name))) {
                    reply = reply(400, "用户名或密码错误", null);
                    break;
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, name);
                Map<String, Object> login = new HashMap<>();
                login.put("userName", name);
                login.put("token", token);
                login.put("userFeatures", features(name));
                reply = reply(200, "登录成功", login);
                break;
            case "/configs":
                reply = reply(200, "", configs);
                break;
            case "/deleteUserBySelf":
                if (user == null || !users.get(user).equals(password)) {
                    reply = reply(400, user == null ? "请先登录" : "密码错误", null);
                    break;
                }
                users.remove(user);
                features.remove(user);
                tokens.values().removeIf(user::equals);
                reply = reply(200, "注销成功", null);
                break;
            case "/mergeFeatureFromOrder":
                Set<String> paid = orders.get((String) body.get("userId"));
                if (user == null || paid == null) {
                    reply = reply(400, user == null ? "请先登录" : "未查询到该ID的订单", null);
                    break;
                }
                features.computeIfAbsent(user, k -> new LinkedHashSet<>()).addAll(paid);
                reply = reply(200, "找回成功", features(user));
                break;
            default:
                reply = reply(404, "无此接口", null);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private List<Map<String, String>> features(String user) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String feature : features.getOrDefault(user, Collections.emptySet())) {
            list.add(Collections.singletonMap("feature", feature));
        }
        return list;
    }

    private static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }
}
