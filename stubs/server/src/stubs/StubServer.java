package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.function.Supplier;

/**
 * Stand-in (stubs/) for the app's own servers: one HTTP server on this machine's loopback. The
 * HTTP layer sends every request to it once the system property app.server
 * (HttpRequestManager.SERVER) holds its address, keeping path and query. Each path has one
 * handler in PATHS; a path is added with one line there.
 */
public class StubServer {

    /**
     * Handles one request and returns the reply: a String is sent as it is, a byte[] as a file,
     * anything else as JSON.
     */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /**
     * Path → its handler's maker; each server makes its own handlers, so each starts with fresh
     * state.
     */
    public static final Map<String, Supplier<Handler>> PATHS = new LinkedHashMap<>();

    static {
        PATHS.put("/multiapps/config", MultiAppConfig::new);
        PATHS.put("/data/report/client", StatsHandlers::new);
        PATHS.put("/adlog/report", StatsHandlers::new);
        PATHS.put("/data/client", StatsHandlers::new);
        PATHS.put("/log/report", StatsHandlers::new);
        PATHS.put("/track", StatsHandlers::new);
        PATHS.put("/common-center/login/feature", LoginHandlers::forNewServer);
        PATHS.put("/common-center/login/captcha/sms", LoginHandlers::new);
        PATHS.put("/common-center/login/captcha/img", LoginHandlers::new);
        PATHS.put("/common-center/login/captcha/verify", LoginHandlers::new);
        PATHS.put("/common-center/login/phone", LoginHandlers::new);
        PATHS.put("/common-center/login/onekey", LoginHandlers::new);
        PATHS.put("/common-center/login/tourist", LoginHandlers::new);
        PATHS.put("/common-center/login/logout", LoginHandlers::new);
        PATHS.put("/common-center/login/bind", LoginHandlers::new);
        PATHS.put("/common-center/login/user/verify", LoginHandlers::new);
        PATHS.put("/common-center/login/user/info", LoginHandlers::new);
        PATHS.put("/common-center/login/user/update", LoginHandlers::new);
        PATHS.put("/common-center/login/user/avatar", LoginHandlers::new);
        PATHS.put("/common-center/antifraud/init", LoginHandlers::new);
        PATHS.put("/ssp/position", AdHandlers::new);
        PATHS.put("/ssp/recom", AdHandlers::new);
        PATHS.put("/ssp/click_status", AdHandlers::new);
        PATHS.put("/adlog/query", AdHandlers::new);
        PATHS.put("/ssp/video", AdHandlers::new);
        PATHS.put("/ssp/apk", AdHandlers::new);
        PATHS.put("/splash/get", AdHandlers.Splash::new);
        PATHS.put(GameHandlers.RESOURCES, GameHandlers::new);
        PATHS.put(GameHandlers.ZIP, GameHandlers::new);
        PATHS.put("/hybird/privacy", GameHandlers::new);
        PATHS.put("/hybird/statement", GameHandlers::new);
    }

    /**
     * One request as a handler reads it: method, path, query and form fields, body.
     */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String body;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = fields(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(bytes);
            }
            body = bytes.toString(StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded") ? fields(body) : Map.of();
        }

        /**
         * The body as a JSON object; a body that is none fails the call with 400.
         */
        public JsonObject json() {
            try {
                return new JsonParser().parse(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "body is no JSON object");
            }
        }

        /**
         * A field from the query, else the form; a missing one fails the call with 400.
         */
        public String require(String name) {
            String value = query.containsKey(name) ? query.get(name) : form.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(400, "missing " + name);
            }
            return value;
        }

        private static Map<String, String> fields(String text) {
            Map<String, String> fields = new LinkedHashMap<>();
            if (text != null && !text.isEmpty()) {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return fields;
        }
    }

    /**
     * Thrown by a handler to answer with an HTTP error status.
     */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private String appServer; // app.server before startForApp, put back by stop()

    private StubServer(int port) throws IOException {
        PATHS.forEach((path, maker) -> handlers.put(path, maker.get()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * Starts on the port (0: a free one).
     */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /**
     * Starts on a free port and points the app's HTTP layer at it until stop().
     */
    public static StubServer startForApp() throws IOException {
        StubServer server = start(0);
        server.appServer = System.getProperty("app.server", "");
        System.setProperty("app.server", server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (appServer != null) {
            System.setProperty("app.server", appServer);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        byte[] file = null;
        try {
            Handler handler = handlers.get(exchange.getRequestURI().getPath());
            if (handler == null) {
                throw new Fail(404, "no such path");
            }
            Object result = handler.handle(new Call(exchange));
            file = result instanceof byte[] ? (byte[]) result : null;
            reply = result instanceof String ? (String) result : new Gson().toJson(result);
        } catch (Fail e) {
            status = e.status;
            reply = e.getMessage();
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        byte[] bytes = file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the server alone, on the port given (default 8080), until stopped; the urls it hands
     * out (trackers, video, game zip) point at it.
     */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.setProperty("app.server", server.url());
        System.out.println("Stub server at " + server.url() + ", paths " + PATHS.keySet());
    }
}
