/*
 * Stand-in for the app's backend, a server that cannot be had here: a small working replacement
 * serving the endpoints of app.listener.ApiService that the app calls, on a loopback port, from
 * state kept in memory and seeded from backend/seed.json beside this file. It also plays the SMS
 * gateway (one-time codes are printed on the console and kept for tests); payments stay with the
 * gateway page the app opens in the browser, which this stand-in does not rebuild: nothing here is
 * ever marked paid.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static backend.Json.*;

/**
 * The server. Start it with {@code new BackendServer(port).start()} (port 0 takes any free port;
 * start returns the port it got) and point the app's Constants.siteUrl at {@link #baseUrl()}.
 */
public class BackendServer {

    /** How long an access token lasts. */
    static final long TOKEN_SECONDS = 3 * 3600;

    final JsonObject db;
    final SecureRandom random = new SecureRandom();
    private final int wantedPort;
    private final byte[] key = new byte[32];
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, byte[]> generated = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> uploaded = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private Path uploads;
    private HttpServer server;
    private ExecutorService threads;

    public BackendServer(int port) {
        this.wantedPort = port;
        random.nextBytes(key);
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        resolveDates(db);
        new Accounts(this).register();
        new Listings(this).register();
        new Money(this).register();
        new Talk(this).register();
    }

    /** Starts serving on 127.0.0.1 and returns the port. */
    public synchronized int start() throws IOException {
        uploads = Files.createTempDirectory("backend-uploads");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        server.createContext("/", this::exchange);
        threads = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(threads);
        server.start();
        System.out.println("[backend] listening on " + baseUrl());
        return port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            threads.shutdownNow();
        }
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to give Constants.siteUrl (ends with a slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last one-time code "sent" to the phone number (login, sign-up, Emta), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Sets the versions Common/app-setting reports (the app itself is 4.3.6). */
    public synchronized void setAppVersions(String minimumAndroidInstall, String currentAndroidInstall) {
        JsonObject app = objectAt(db, "appSetting");
        app.addProperty("minimumAndroidInstall", minimumAndroidInstall);
        app.addProperty("currentAndroidInstall", currentAndroidInstall);
        db.add("appSetting", app);
    }

    /** The live record of the user with this phone number (tests may read or change it), or null. */
    public synchronized JsonObject user(String phone) {
        return find("users", "phoneNumber", phone);
    }

    // ---------------------------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------------------------

    JsonArray col(String name) {
        return arrayAt(db, name);
    }

    List<JsonObject> all(String name) {
        return objects(col(name));
    }

    JsonObject find(String col, String field, Object value) {
        if (value == null) return null;
        for (JsonObject o : all(col))
            if (String.valueOf(value).equals(string(o, field))) return o;
        return null;
    }

    JsonObject byId(String col, String id) {
        return find(col, "id", id);
    }

    /** Adds the item, giving it an id and a creation date when it has none. */
    JsonObject add(String col, JsonObject item) {
        if (!has(item, "id")) item.addProperty("id", UUID.randomUUID().toString());
        if (!has(item, "createDate")) item.addProperty("createDate", now());
        col(col).add(item);
        return item;
    }

    /** The users who signed up with the marketer's code. */
    List<JsonObject> introductions(JsonObject marketer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : all("users"))
            if (has(marketer, "marketerKey") && string(marketer, "marketerKey").equals(string(u, "identifierCode"))) out.add(u);
        return out;
    }

    /** The live settings (Common/setting); tests may change them. */
    public synchronized JsonObject settings() {
        return objectAt(db, "settings");
    }

    /** The live rows of a collection (e.g. "orders", "logs"), for tests to read. */
    public synchronized List<JsonObject> rows(String collection) {
        return all(collection);
    }

    /** The paths of the files uploaded so far, oldest first. */
    public synchronized List<String> uploaded() {
        return new ArrayList<>(uploaded);
    }

    // ---------------------------------------------------------------------------------------------
    // Codes and tokens
    // ---------------------------------------------------------------------------------------------

    /** Makes a one-time code for the purpose and phone, and "sends" it as the SMS gateway would. */
    synchronized String sendCode(String purpose, String phone, int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
        codes.put(purpose + ":" + phone, code.toString());
        lastCodes.put(phone, code.toString());
        System.out.println("[backend] SMS to " + phone + ": کد تایید شما " + code);
        return code.toString();
    }

    /** Checks and uses up a code. */
    synchronized boolean checkCode(String purpose, String phone, String code) {
        String key = purpose + ":" + phone;
        if (code == null || !code.trim().equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    String accessToken(JsonObject user) {
        return accessToken(user, TOKEN_SECONDS);
    }

    /** An access token for the user with this phone number that expires in seconds (below 0: expired that long ago). */
    public synchronized String accessToken(String phone, long seconds) {
        return accessToken(user(phone), seconds);
    }

    /** An HS256 JWT with the user id ("sub"), role and expiry ("exp"), seconds from now. */
    private String accessToken(JsonObject user, long seconds) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = obj("sub", string(user, "id"), "role", string(user, "role"), "phone", string(user, "phoneNumber"),
                "iat", now, "exp", now + seconds);
        String head = b64(obj("alg", "HS256", "typ", "JWT").toString().getBytes(StandardCharsets.UTF_8));
        String body = b64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64(sign(head + "." + body));
    }

    String refreshToken(JsonObject user) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = b64(b);
        refreshTokens.put(token, string(user, "id"));
        return token;
    }

    /** The user a refresh token was given to, using the token up. */
    String takeRefreshToken(String token) {
        return token == null ? null : refreshTokens.remove(token);
    }

    /** The user of a valid, unexpired bearer token, or null. */
    JsonObject userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String[] parts = authorization.substring(7).trim().split("\\.");
        if (parts.length != 3) return null;
        if (!MessageDigest.isEqual(sign(parts[0] + "." + parts[1]), Base64.getUrlDecoder().decode(parts[2])))
            return null;
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (longOf(claims, "exp") <= System.currentTimeMillis() / 1000) return null;
        return byId("users", string(claims, "sub"));
    }

    private byte[] sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---------------------------------------------------------------------------------------------
    // Files
    // ---------------------------------------------------------------------------------------------

    /** Stores an uploaded file and returns the path it is served from (no leading slash). */
    synchronized String store(Part part) throws IOException {
        String name = part.fileName == null ? "" : part.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".bin";
        String path = "uploads/" + UUID.randomUUID().toString().replace("-", "") + ext;
        Files.write(uploads.resolve(path.substring(8)), part.data);
        uploaded.add(path);
        return path;
    }

    /** A stored upload, or a small generated picture for any other image path, or null. */
    private synchronized byte[] file(String path) throws IOException {
        if (path.startsWith("uploads/")) {
            Path f = uploads.resolve(path.substring(8)).normalize();
            if (f.startsWith(uploads) && Files.isRegularFile(f)) return Files.readAllBytes(f);
        }
        if (!path.matches("(?i).+\\.(png|jpe?g|gif|webp|bmp)")) return null;
        byte[] png = generated.get(path);
        if (png == null) {
            png = solidPng(96, 64, 0x505050 + (path.hashCode() & 0x7f7f7f));
            generated.put(path, png);
        }
        return png;
    }

    /** A PNG of one colour (0xRRGGBB), written with java.util.zip alone. */
    private static byte[] solidPng(int width, int height, int rgb) throws IOException {
        byte[] rows = new byte[(1 + 3 * width) * height];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                int at = y * (1 + 3 * width) + 1 + 3 * x;
                rows[at] = (byte) (rgb >> 16);
                rows[at + 1] = (byte) (rgb >> 8);
                rows[at + 2] = (byte) rgb;
            }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(rows);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------------------------------------
    // Routing and HTTP
    // ---------------------------------------------------------------------------------------------

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segs = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, List<String> path) {
            if (!this.method.equals(method) || segs.length != path.size()) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) vars.put(segs[i].substring(1, segs[i].length() - 1), path.get(i));
                else if (!segs[i].equalsIgnoreCase(path.get(i))) return null;
            }
            return vars;
        }
    }

    /** Registers a handler for "METHOD path/{var}"; routes are tried in the order registered. */
    void route(String spec, Handler h) {
        int sp = spec.indexOf(' ');
        routes.add(new Route(spec.substring(0, sp), spec.substring(sp + 1), h));
    }

    /** A refusal: the app reads the status and, from the JSON body, msg. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static HttpError refuse(String msg) {
        return new HttpError(400, msg);
    }

    static HttpError notFound() {
        return new HttpError(404, "موردی یافت نشد");
    }

    /** An answer that is not JSON. */
    static final class Raw {
        final String type;
        final byte[] data;

        Raw(String type, String text) {
            this(type, text.getBytes(StandardCharsets.UTF_8));
        }

        Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static JsonObject ok(String msg) {
        return obj("isSuccess", true, "code", 200, "msg", msg);
    }

    static JsonObject ok(String msg, Object data) {
        JsonObject o = ok(msg);
        o.add("data", el(data));
        return o;
    }

    /** One part of a multipart body. */
    static final class Part {
        String name;
        String fileName;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A request as the handlers see it. */
    final class Req {
        final String method;
        final Map<String, String> vars;
        final Map<String, List<String>> query;
        final JsonObject body;
        final List<Part> files = new ArrayList<>();
        final JsonObject user;
        /** The reply's headers, for the handlers that send one (a list page's X-Pagination). */
        Headers headers;

        Req(String method, Map<String, String> vars, Map<String, List<String>> query, JsonObject body, JsonObject user) {
            this.method = method;
            this.vars = vars;
            this.query = query;
            this.body = body;
            this.user = user;
        }

        String pathVar(String name) {
            return vars.get(name);
        }

        String param(String name) {
            List<String> v = query.get(name.toLowerCase(Locale.ROOT));
            return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
        }

        Integer intParam(String name) {
            return intOf(query, name);
        }

        /** A body field (JSON field or multipart text part; first letter not case-sensitive). */
        String field(String name) {
            return string(body, name);
        }

        /** The signed-in user; answers 401 when the request has no valid token. */
        JsonObject me() {
            if (user == null) throw new HttpError(401, "لطفا ابتدا وارد حساب کاربری خود شوید");
            return user;
        }

        Part file(String name) {
            for (Part p : files) if (name == null || p.name.equals(name)) return p;
            return null;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object answer;
            synchronized (this) {
                answer = dispatch(ex);
            }
            if (answer instanceof Raw) {
                type = ((Raw) answer).type;
                out = ((Raw) answer).data;
            } else {
                out = gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            out = obj("isSuccess", false, "code", e.status, "msg", e.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = obj("isSuccess", false, "code", 500, "msg", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        List<String> path = new ArrayList<>();
        for (String seg : ex.getRequestURI().getRawPath().split("/"))
            if (!seg.isEmpty()) path.add(URLDecoder.decode(seg.replace("+", "%2B"), "UTF-8"));
        Map<String, List<String>> query = new LinkedHashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null)
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").toLowerCase(Locale.ROOT);
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject body = new JsonObject();
        List<Part> parts = new ArrayList<>();
        if (contentType.startsWith("multipart/")) {
            for (Part p : multipart(raw, contentType))
                if (p.fileName == null) body.addProperty(p.name, p.text());
                else parts.add(p);
        } else if (raw.length > 0) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) body = e.getAsJsonObject();
        }
        JsonObject lowered = new JsonObject();
        for (Map.Entry<String, JsonElement> en : body.entrySet())
            lowered.add(Character.toLowerCase(en.getKey().charAt(0)) + en.getKey().substring(1), en.getValue());
        JsonObject user = userOf(ex.getRequestHeaders().getFirst("Authorization"));
        if (user != null) user.addProperty("lastUseApplicationAndroidDate", now());
        for (Route route : routes) {
            Map<String, String> vars = route.match(method, path);
            if (vars == null) continue;
            Req r = new Req(method, vars, query, lowered, user);
            r.files.addAll(parts);
            r.headers = ex.getResponseHeaders();
            return route.handler.handle(r);
        }
        if (method.equals("GET")) {
            String name = String.join("/", path);
            byte[] file = file(name);
            String type = URLConnection.guessContentTypeFromName(name);
            if (file != null && file.length > 4 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G') type = "image/png";
            if (file != null) return new Raw(type == null ? "application/octet-stream" : type, file);
        }
        throw notFound();
    }

    private static List<Part> multipart(byte[] raw, String contentType) {
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(raw, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 2 <= raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = head.replaceAll("(?is).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.matches("(?is).*filename=\"[^\"]*\".*"))
                p.fileName = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
            p.data = Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            parts.add(p);
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
