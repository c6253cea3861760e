/*
 * Stand-in for the app's API server (and for the chat relay, upload host, image-check host and WeChat OAuth
 * host that the app calls), which can't be had here. Plain com.sun.net.httpserver + Gson, state in memory,
 * bound to 127.0.0.1. Replies carry the JSON keys the app's entities read.
 */
package com.lorriza.maskparty.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** The setting the app reads for every host it calls (see api.Api); tests set it to this server. */
    public static final String HOST_PROPERTY = "maskparty.server";

    /** One endpoint: gets the request, returns the object sent back as JSON (or a byte[] sent as is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A request: its method, path, parameters (query, form or multipart fields), files, and the caller. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public Map<String, Object> user;
        public String token;

        public String get(String key) {
            return params.get(key);
        }

        public String get(String key, String fallback) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** Thrown by a handler to answer with a code other than 200. */
    public static class Reply extends RuntimeException {
        public final int code;

        public Reply(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply sent as it is, with its own HTTP status and content type (files, pages, other hosts' JSON). */
    public static final class Raw {
        public final int status;
        public final String type;
        public final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** The route that takes every path no other route has (uploaded files, the upload host, the image check). */
    public static final String FALLBACK = "*";

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new LinkedHashMap<>();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        route("/api/app/check", false, r -> ok(store.check(r)));
        ApiRoutes.register(this);
        ChatRelay.register(this);
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is pointed at: http://127.0.0.1:PORT/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint; authorized ones answer 401 without a known token and see the caller as request.user. */
    public void route(String path, boolean authorized, Handler handler) {
        routes.put(path, handler);
        open.put(path, !authorized);
    }

    public static Map<String, Object> ok(Object data) {
        return reply(200, "ok", data);
    }

    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", msg);
        m.put("data", data);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object result;
        int status = 200;
        try {
            Request r = read(ex);
            String path = routes.containsKey(r.path) ? r.path : FALLBACK;
            Handler h = routes.get(path);
            if (h == null) {
                status = 404;
                result = reply(404, "no such endpoint: " + r.path, null);
            } else {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                r.token = auth == null ? null : auth.replaceFirst("^Bearer ", "");
                r.user = store.userByToken(r.token);
                if (r.user == null && !open.get(path)) {
                    result = reply(401, "not logged in", null);
                } else {
                    result = h.handle(r);
                }
            }
        } catch (Reply e) {
            result = reply(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = reply(500, String.valueOf(e), null);
        }
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            ex.getResponseHeaders().add("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
            return;
        }
        byte[] body = result instanceof byte[] ? (byte[]) result : GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", result instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            Multipart.parse(type, body, r.params, r.files);
        } else if (body.length > 0) {
            r.files.put("body", body);
        }
        return r;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java ... StandInServer [port] */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in server on " + s.getBaseUrl());
    }
}
