package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's backend (the API_ROP content gateway, the API_UBP user, sign-in and
 * billing gateway, the image and file hosts and the ad SDK's ad_screen_api), which can't be had
 * here. One HTTP server on 127.0.0.1: POST {base}/API_ROP/..., {base}/API_UBP/... and
 * {base}/ad_screen_api/... answer JSON computed from stubs/backend/catalogue.json and from the
 * calls it has had; GET {base}/HD/NAME and {base}/NAME serve stubs/backend/files/NAME.
 * The app reaches it through the Java system property lntv.backend = {@link #baseUrl()}.
 */
public class BackendServer {

    /** Success code of the app's backend (ConstantCode.code_success). */
    static final int SUCCESS = 10000000;
    /** Answer to an id the catalogue or the user's state does not hold. */
    static final int NOT_FOUND = 20000002;
    /** Answer to a refused sign-in, billing or redemption call. */
    static final int REFUSED = 20000003;
    /** Answer to adding a favourite past the caller's limitNum. */
    static final int LIMIT = 20000006;

    interface Handler {
        JsonObject handle(Call call);
    }

    /** One request: its parameters (query, form or JSON body, merged) and the server's state. */
    static class Call {
        final JsonObject in;
        final BackendServer server;

        Call(JsonObject in, BackendServer server) {
            this.in = in;
            this.server = server;
        }

        String str(String name) {
            JsonElement e = in.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String name, int otherwise) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The user the call is for: its memberId when signed in, else its userId. */
        String user() {
            String memberId = str("memberId");
            return memberId.isEmpty() ? str("userId") : memberId;
        }

        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            JsonElement e = in.get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) out.add(item.getAsString());
            } else if (!str(name).isEmpty()) {
                out.add(str(name));
            }
            return out;
        }
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<JsonObject> logs = new ArrayList<>();
    final File dir;
    final Catalogue catalogue;
    final UserState users = new UserState();
    private HttpServer http;
    private String base;

    private BackendServer(File dir) throws IOException {
        this.dir = dir;
        this.catalogue = new Catalogue(JsonParser.parseString(
                new String(Files.readAllBytes(new File(dir, "catalogue.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        ContentApi.register(this);
        UserApi.register(this);
        AccountApi.register(this);
        AdApi.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(findDir());
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::exchange);
        server.http.start();
        server.base = "http://127.0.0.1:" + server.http.getAddress().getPort();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:PORT, the value of the setting lntv.backend. */
    public String baseUrl() {
        return base;
    }

    /** The logs recorded so far of a kind: "unite", "play", "ad-report", "ad-return", "feedback", ... */
    public synchronized List<JsonObject> logs(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject log : logs) {
            if (kind.equals(log.get("kind").getAsString())) out.add(log);
        }
        return out;
    }

    synchronized void log(String kind, JsonObject in) {
        JsonObject log = in.deepCopy();
        log.addProperty("kind", kind);
        log.addProperty("at", System.currentTimeMillis());
        logs.add(log);
    }

    void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The served address of a file of stubs/backend/files. */
    String fileUrl(String name) {
        return base + "/" + name;
    }

    private static File findDir() {
        String given = System.getProperty("backend.dir");
        if (given != null) return new File(given);
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File candidate = new File(d, "stubs/backend");
            if (new File(candidate, "catalogue.json").isFile()) return candidate;
        }
        throw new IllegalStateException("stubs/backend/catalogue.json not found above " + System.getProperty("user.dir"));
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String key = path.replaceFirst("^/(API_ROP|API_UBP|ad_screen_api)/", "");
            Handler handler = handlers.get(key);
            if (handler == null) {
                serveFile(ex, path);
                return;
            }
            JsonObject in = new JsonObject();
            form(ex.getRequestURI().getRawQuery(), in);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    in.add(e.getKey(), e.getValue());
                }
            } else {
                form(body, in);
            }
            JsonObject out;
            synchronized (this) {
                out = handler.handle(new Call(in, this));
            }
            if (out.has("_page")) {
                // A web page (the login page) rather than a JSON answer.
                send(ex, 200, "text/html; charset=utf-8", out.get("_page").getAsString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.replaceFirst("^/(HD/)?", "");
        File file = new File(new File(dir, "files"), name.endsWith("/") ? name + "index.html" : name);
        if (name.isEmpty() || name.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void form(String query, JsonObject in) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                in.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer {code: SUCCESS, text: "ok"}. */
    static JsonObject ok() {
        return answer(SUCCESS, "ok");
    }

    static JsonObject answer(int code, String text) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("text", text);
        return out;
    }

    /** A PageBean of items: page cur (from 1) of pageSize items (0: all). */
    static JsonObject page(List<JsonObject> items, int cur, int pageSize) {
        int total = items.size();
        int size = pageSize > 0 ? pageSize : Math.max(total, 1);
        int pages = Math.max(1, (total + size - 1) / size);
        int current = Math.min(Math.max(cur, 1), pages);
        int start = (current - 1) * size;
        JsonArray data = new JsonArray();
        for (JsonObject item : items.subList(Math.min(start, total), Math.min(start + size, total))) data.add(item);
        JsonObject pb = new JsonObject();
        pb.addProperty("start", start);
        pb.addProperty("first", 1);
        pb.addProperty("last", pages);
        pb.addProperty("pre", Math.max(1, current - 1));
        pb.addProperty("next", Math.min(pages, current + 1));
        pb.addProperty("cur", current);
        pb.addProperty("pageSize", size);
        pb.addProperty("totalCount", total);
        pb.addProperty("totalPage", pages);
        pb.add("dataList", data);
        return pb;
    }

    /** Runs the server on the port given as first argument (18080 without one) until stopped. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Backend stand-in at " + server.baseUrl() + " (-Dlntv.backend=" + server.baseUrl() + ")");
    }
}
