/*
 * Answers HTTP calls on localhost from memory: start reads the JSON file named by stub.data, the
 * constructor lets each routes class register its paths, and handle builds a Req from the query,
 * form, JSON or multipart body and the headers, then wraps the route's result in a code, success,
 * message, data envelope. Paths under files/ return bytes kept by saveFile. A request whose token
 * header has no entry in sessions gets code 401 on any path not opened with openRoute, a Fail
 * gives code 1 with its message, and any other exception gives a plain-text HTTP 500.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which cannot be had: an HTTP server on this machine (JDK HTTP
 * server, Gson, all data in memory) serving every path the app calls. Each reply is the envelope
 * the app's BaseBean reads: code, success, message, data. Settings: stub.port (18080) and
 * stub.data (the data file with the catalogues and the first accounts).
 *
 * Paths are registered in one place, the constructor, by one routes class per area.
 */
public class StubServer {

    /** One path's work: returns the reply's data, or throws Fail for a refusal. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A refusal: success false with this message. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Db db = new Db();
    public final JsonObject data;
    /** Logged-in sessions: token to the account's row. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    final Set<String> openPaths = new HashSet<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public HttpServer server;

    public StubServer(JsonObject data) {
        this.data = data;
        AccountRoutes.register(this);
        CustomerRoutes.register(this);
        HousekeeperRoutes.register(this);
        EvaluationRoutes.register(this);
        ContractRoutes.register(this);
        ContractServiceRoutes.register(this);
        ElectronicContractRoutes.register(this);
        StaffRoutes.register(this);
    }

    /** A path that needs a logged-in token. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A path that answers without login. */
    public void openRoute(String path, Route route) {
        routes.put(path, route);
        openPaths.add(path);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(port());
        System.out.println("stub server on http://localhost:" + stub.server.getAddress().getPort() + "/");
    }

    public static int port() {
        return Integer.getInteger("stub.port", 18080);
    }

    public static StubServer start(int port) throws IOException {
        String dataFile = System.getProperty("stub.data", "stubs/server/data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        StubServer stub = new StubServer(data);
        stub.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        stub.server.start();
        return stub;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                byte[] file = files.get(path);
                reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                reply(exchange, 404, ("no such path: " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Req req = new Req(this, exchange, path);
            Object result;
            int code = 0;
            String message = "操作成功";
            if (req.account == null && !openPaths.contains(path)) {
                code = 401;
                message = "登录已失效，请重新登录";
                result = null;
            } else {
                try {
                    result = route.handle(req);
                } catch (Fail fail) {
                    code = 1;
                    message = fail.getMessage();
                    result = null;
                }
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", code);
            envelope.addProperty("success", code == 0);
            envelope.addProperty("message", message);
            envelope.add("data", GSON.toJsonTree(result));
            reply(exchange, 200, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Keeps an uploaded file and returns the URL it is served at.
     */
    public String saveFile(Req req, byte[] content) {
        String name = "files/" + (files.size() + 1) + ".jpg";
        files.put(name, content);
        return req.baseUrl + name;
    }

    /**
     * One request: the parameters of its query, form or JSON body, the uploaded files, the
     * logged-in account (null without a valid token) and the store it acts for.
     */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonElement body;
        public final List<byte[]> files = new ArrayList<>();
        public final JsonObject account;
        public final String token;
        public final String organ;
        public final String branch;
        public final String actor;
        public final String baseUrl;

        Req(StubServer stub, HttpExchange exchange, String path) throws IOException {
            this.path = path;
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] raw = readAll(exchange.getRequestBody());
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9));
            } else if (type.startsWith("application/json") && raw.length > 0) {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } else if (raw.length > 0) {
                parseForm(new String(raw, StandardCharsets.UTF_8));
            }
            token = exchange.getRequestHeaders().getFirst("token");
            account = token == null ? null : stub.sessions.get(token);
            organ = exchange.getRequestHeaders().getFirst("organ");
            branch = exchange.getRequestHeaders().getFirst("branch");
            actor = exchange.getRequestHeaders().getFirst("actor");
            baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        }

        /** Whether the row was saved under the company and store this request acts for. */
        public boolean inStore(JsonObject row) {
            return Db.str(row, "organ").equals(String.valueOf(organ)) && Db.str(row, "branch").equals(String.valueOf(branch));
        }

        /** The parameter, "" when absent. */
        public String str(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int num(String name, int fallback) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The JSON body as an object, or the parameters as one. */
        public JsonObject json() {
            if (body != null && body.isJsonObject()) {
                return body.getAsJsonObject().deepCopy();
            }
            JsonObject object = new JsonObject();
            params.forEach(object::addProperty);
            return object;
        }

        public JsonArray jsonArray() {
            return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** Keeps each part that carries a filename as an uploaded file, the others as parameters. */
        private void parseMultipart(byte[] raw, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(raw, delimiter, 0);
            while (start >= 0) {
                int headerStart = start + delimiter.length + 2;
                int next = indexOf(raw, delimiter, headerStart);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                String headers = new String(raw, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
                if (headers.contains("filename=")) {
                    files.add(content);
                } else {
                    int nameAt = headers.indexOf("name=\"") + 6;
                    params.put(headers.substring(nameAt, headers.indexOf('"', nameAt)), new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
