/*
 * Stand-in for the school's web API (stubs/). The real server can't be had, so this small HTTP/HTTPS server
 * answers the app's calls from its own data files (stubs/server/data/*.json), computing each reply from the
 * request. Saves are kept in memory for the life of the process, so the next list shows them.
 *
 * Start: java -cp <test class path> schoolserver.SchoolServer
 *   -Dstub.http.port (80), -Dstub.https.port (443, 0 = none), -Dstub.keystore, -Dstub.keystore.password,
 *   -Dstub.data (stubs/server/data), -Dstub.exit.on.eof (end when standard input closes)
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SchoolServer {

    /** One route: returns a JsonElement / Map / List (sent as JSON), a {@link Raw}, or a String (text/html). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A request: query and form (urlencoded or multipart) parameters merged, plus uploaded files. */
    public static final class Req {
        public String method, path, host;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        /** The parameter, or "" when it was not sent. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** A raw reply: bytes with their content type and status. */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    static final Map<String, JsonObject> DATA = new LinkedHashMap<>();
    static Path dataDir;

    /**
     * Registers a handler for an exact URL path (any host), e.g. "/api/student_app/login.php". A path ending in "*"
     * is a prefix route ("/textbook/pdf/*"): it answers any path starting with the part before the "*" that has no
     * exact route (the longest such prefix wins).
     */
    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    static Handler find(String path) {
        Handler h = ROUTES.get(path);
        int best = -1;
        for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
            String k = e.getKey();
            if (!ROUTES.containsKey(path) && k.endsWith("*") && k.length() > best
                    && path.startsWith(k.substring(0, k.length() - 1))) {
                best = k.length();
                h = e.getValue();
            }
        }
        // The portal's base URL is the school's api_url too: its paths name the student scripts without "student_app/"
        if (h == null && path.startsWith("/api/") && !path.startsWith("/api/student_app/")) {
            return find("/api/student_app/" + path.substring("/api/".length()));
        }
        return h;
    }

    /** The parsed data file data/&lt;name&gt;.json; handlers may change it (saves live in memory). */
    public static synchronized JsonObject data(String name) {
        return DATA.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(Files.readString(dataDir.resolve(n + ".json"))).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A file of data/files/, e.g. for images and PDFs. */
    public static Raw file(String name) throws IOException {
        Path f = dataDir.resolve("files").resolve(name).normalize();
        if (!f.startsWith(dataDir.resolve("files")) || !Files.isRegularFile(f)) {
            return new Raw(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        }
        String n = name.toLowerCase();
        String type = n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        return new Raw(200, type, Files.readAllBytes(f));
    }

    /** {"result":"ok", ...} helpers. */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "fail");
        o.addProperty("message", message);
        return o;
    }

    /** Rows [offset, offset+size) of a list, with "next_limit" ("0" when nothing follows) added to reply. */
    public static JsonArray page(JsonArray all, String limit, int size, JsonObject reply) {
        int from = limit.isEmpty() ? 0 : Integer.parseInt(limit.trim());
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.add(all.get(i));
        }
        reply.addProperty("next_limit", from + size < all.size() ? String.valueOf(from + size) : "0");
        return out;
    }

    public static void main(String[] args) throws Exception {
        dataDir = Paths.get(System.getProperty("stub.data", "stubs/server/data")).toAbsolutePath();
        SchoolApi.register();
        ContentApi.register();
        int http = Integer.getInteger("stub.http.port", 80);
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", http), 50);
        plain.createContext("/", SchoolServer::serve);
        plain.setExecutor(Executors.newFixedThreadPool(8));
        plain.start();
        int https = Integer.getInteger("stub.https.port", 443);
        if (https > 0) {
            char[] pw = System.getProperty("stub.keystore.password", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", https), 50);
            secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
            secure.createContext("/", SchoolServer::serve);
            secure.setExecutor(Executors.newFixedThreadPool(8));
            secure.start();
        }
        if (Boolean.getBoolean("stub.exit.on.eof")) {
            Thread watch = new Thread(() -> {
                try {
                    while (System.in.read() >= 0) {
                        continue;
                    }
                } catch (IOException e) {
                    // the parent is gone
                }
                System.exit(0);
            });
            watch.setDaemon(true);
            watch.start();
        }
        System.out.println("school stand-in server ready on " + http + (https > 0 ? " and " + https : ""));
    }

    static void serve(HttpExchange ex) throws IOException {
        Raw reply;
        try {
            Req req = read(ex);
            Handler h = find(req.path);
            if (h == null) {
                reply = new Raw(404, "text/plain", ("no route " + req.path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object o = h.handle(req);
                if (o instanceof Raw) {
                    reply = (Raw) o;
                } else if (o instanceof String) {
                    reply = new Raw(200, "text/html; charset=utf-8", ((String) o).getBytes(StandardCharsets.UTF_8));
                } else {
                    String json = o instanceof JsonElement ? GSON.toJson((JsonElement) o) : GSON.toJson(o);
                    reply = new Raw(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        r.host = ex.getRequestHeaders().getFirst("Host");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buf);
        r.body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(r.body, StandardCharsets.UTF_8), r.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            decodeMultipart(r.body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        }
        // The query is read last, so it wins over a body field of the same name: paged lists carry the real offset
        // in the URL ("...paper_list.php?limit=3") while PaperListActivity also posts limit=0 in the body.
        decodeForm(ex.getRequestURI().getRawQuery(), r.params);
        return r;
    }

    static void decodeForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void decodeMultipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name.group(1), bytes);
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
