// Stand-in for the app's server (HttpConfig.API_URL): answers the app's paths from /stubserver/data.json.
package com.it.lepandiscount.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small working replacement of the app's server: SMS login with tokens, profile, wallet, paged goods
 * and the static lists. Every answer is HTTP 200 with {"code","message","data"}.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** phone -> last code sent, and phone -> code still usable for login. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final Map<String, String> pendingCodes = new ConcurrentHashMap<>();
    /** access token -> phone, refresh token -> access token. */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> tbSessionKeys = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code "sent" to phone, as the user would read it from the SMS. */
    public String lastSmsCode(String phone) {
        return sentCodes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), params(exchange),
                    exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (Exception e) {
            answer = result(500, String.valueOf(e), null);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/user/send/login/sms": {
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                sentCodes.put(p.get("account"), code);
                pendingCodes.put(p.get("account"), code);
                // Unlike a real SMS service, nothing is sent: the six-digit code is only printed
                // to the console and kept for lastSmsCode, and each new request replaces the code
                // still usable for that phone.
                System.out.println("SMS code for " + p.get("account") + ": " + code);
                return ok(null);
            }
            case "/user/login/sms": {
                String phone = p.get("account");
                if (phone == null || p.get("smsCode") == null || !pendingCodes.remove(phone, p.get("smsCode"))) {
                    return result(400, "验证码错误", null);
                }
                users.computeIfAbsent(phone, this::newUser);
                return ok(issueTokens(phone));
            }
            case "/user/login/token": {
                String oldAccess = p.get("refreshToken") == null ? null : refreshTokens.remove(p.get("refreshToken"));
                String phone = oldAccess == null ? null : accessTokens.remove(oldAccess);
                return phone == null ? result(401, "登录已失效", null) : ok(issueTokens(phone));
            }
            case "/mall/order/center/conf/list":
                return ok(data.get("orderTypes"));
            case "/mall/rebate/goods/list":
            case "/mall/rebate/goods/search":
                return ok(goodsPage(p));
            case "/mall/rebate/goods/hot/words":
                return ok(data.get("hotWords"));
            case "/mall/category/list":
                return ok(byType("categories", p.get("type")));
            case "/mall/banner/list":
                return ok(byType("banners", p.get("type")));
            case "/mall/virtual/goods/all":
                return ok(data.get("rights"));
            case "/user/logout":
            case "/user/info":
            case "/mall/rebate/wallet/statistics":
            case "/mall/rebate/goods/tb/auth":
            case "/mall/rebate/goods/tb/url":
            case "/mall/rebate/goods/pdd/url": {
                String phone = token == null ? null : accessTokens.get(token);
                return phone == null ? result(401, "登录已失效", null) : userAnswer(path, p, token, phone);
            }
            default:
                return result(404, "not found", null);
        }
    }

    /** Paths that need a logged-in user. */
    private JsonObject userAnswer(String path, Map<String, String> p, String token, String phone) {
        switch (path) {
            case "/user/logout":
                accessTokens.remove(token);
                refreshTokens.values().remove(token);
                return ok(null);
            case "/user/info":
                return ok(users.get(phone));
            case "/mall/rebate/wallet/statistics":
                // Every logged-in user gets the same wallet figures from data.json; nothing here
                // depends on the phone.
                return ok(data.get("wallet"));
            case "/mall/rebate/goods/tb/auth":
                tbSessionKeys.put(phone, p.get("sessionKey"));
                return ok(null);
            case "/mall/rebate/goods/tb/url":
                if (!tbSessionKeys.containsKey(phone)) {
                    return result(500, "请先完成淘宝授权", null);
                }
                // The link is built from goodsId alone on a placeholder host; no Taobao service is
                // asked, and the stored session key is only checked for presence, never for its
                // value.
                return ok(GSON.toJsonTree("https://uland.taobao.example/coupon?itemId=" + p.get("goodsId")));
            default:
                return ok(GSON.toJsonTree("https://mobile.pdd.example/goods.html?goods_id=" + p.get("goodsId")));
        }
    }

    private JsonObject newUser(String phone) {
        // Each new user is a copy of the single profile in data.json with the phone's last four
        // digits appended to its nickname, so a phone ending in 1234 gets the template nickname
        // followed by 1234.
        JsonObject user = data.getAsJsonObject("user").deepCopy();
        user.addProperty("nickname", user.get("nickname").getAsString() + phone.substring(Math.max(0, phone.length() - 4)));
        return user;
    }

    private JsonObject issueTokens(String phone) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, phone);
        refreshTokens.put(refresh, access);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", access);
        tokens.addProperty("refreshToken", refresh);
        return tokens;
    }

    /** Goods filtered by platform (0 or absent = all) and keyword (title contains it, any case), paged from 1. */
    private JsonObject goodsPage(Map<String, String> p) {
        int current = intParam(p, "current", 1);
        int size = intParam(p, "size", 20);
        int platform = intParam(p, "platform", 0);
        String keyword = p.get("keyword") == null ? "" : p.get("keyword").toLowerCase(Locale.ROOT);
        JsonArray matches = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if ((platform == 0 || goods.get("platform").getAsInt() == platform)
                    && goods.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                matches.add(goods);
            }
        }
        JsonArray records = new JsonArray();
        for (int i = Math.max(0, (current - 1) * size); i < Math.min(matches.size(), current * size); i++) {
            records.add(matches.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", matches.size());
        page.addProperty("current", current);
        page.addProperty("size", size);
        return page;
    }

    private JsonElement byType(String list, String type) {
        JsonElement items = type == null ? null : data.getAsJsonObject(list).get(type);
        return items == null ? new JsonArray() : items;
    }

    private static int intParam(Map<String, String> p, String name, int fallback) {
        String value = p.get(name);
        return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
    }

    /** GET: the URL-decoded query string; POST: the JSON body's members as strings. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement body = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        p.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } else if (exchange.getRequestURI().getRawQuery() != null) {
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return p;
    }

    private static JsonObject ok(JsonElement data) {
        return result(200, "success", data);
    }

    private static JsonObject result(int code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", data);
        return result;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running at " + server.baseUrl());
    }
}
