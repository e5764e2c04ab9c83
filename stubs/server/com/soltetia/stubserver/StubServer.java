/*
 * Stand-in for the vendor's backend (replacement server, test side; SERVER-API.md §4). One plain
 * HTTP origin on the loopback interface, one path prefix per host type of the app:
 *   /api/     mangaBaseUrl and baseUrl (v1/, v2/, v3/ and mh/v1/ paths)
 *   /wallet/  walletBaseUrl (sub-account host)      /pay/   payBaseUrl
 *   /video/   videoBaseUrl (short video)            /ads/   adsBaseUrl
 *   /java/    the JAVA video host                    /club/  the club host
 *   /bi/      the big-data logger (HttpAgent's LogRecord uploads)
 *   /img/     generated covers, pages, banners, avatars and uploaded images
 *   /apk/     install packages of games and welfare task apps (a zip naming the app), made on request
 *   /media/   episode streams: none are made, 404
 *   /admin/   the server's own helpers for tests: publicKey, codes (verification codes), campaign (an operator's
 *             start-up notice or copied-code campaign), routes, health
 * Every app reply is the app's envelope: {"response": ...} or {"errorResponse": {code, subCode, message}}.
 * Settings (system properties): server.port (8765), server.data (target/server-data), server.seed,
 * server.tokenDays (30), server.registerGiftCoins (100), server.moderators (user names), server.log (true),
 * server.welfareOpenSeconds (30: how long a welfare task's app must stay open),
 * server.realNameRequired (false: registered accounts without a bound phone are asked to verify),
 * server.welfareTab (false: the home screen's welfare tab shown),
 * server.bigData (false: the global config tells the app to keep its big-data logger off; true turns it on),
 * server.adViews (none: the screens, by ad-strategy view name, e.g. "search,chapter", on which the operator places
 * this server's own house ads; also "comic" the detail page, "home" the home banner row and newest list, "list" the
 * bookshelf, whose newest list and bookshelf slots go to AppLovin MAX, the only vendor their loaders take; "start" the
 * splash, "hotstart" the app-open ad on return to the app),
 * server.startAdKind (house: the splash ad placed on "start": house, the hottest title's image; integrated, a slot
 * of the house exchange; applovin, an AppLovin MAX app-open unit).
 */
package com.soltetia.stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StubServer {
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    static final String[] HOSTS = {"api", "wallet", "pay", "video", "ads", "java", "club"};
    private static final DateTimeFormatter YQ_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Store store;
    final Keys keys;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final boolean log = !"false".equals(System.getProperty("server.log"));

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = Integer.getInteger("server.port", 8765);
        Path data = Paths.get(System.getProperty("server.data", "target/server-data"));
        StubServer s = start(port, data);
        System.out.println("replacement server on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + s.port() + "/ data=" + data.toAbsolutePath() + " publicKey=" + data.resolve("rsa_public_key.txt").toAbsolutePath());
    }

    /** Starts the server (port 0 = any free port); used by main and by tests in the same JVM. */
    public static StubServer start(int port, Path data) throws Exception {
        System.setProperty("java.awt.headless", "true");
        return new StubServer(port, data);
    }

    private StubServer(int port, Path data) throws Exception {
        store = new Store(data);
        keys = new Keys(data);
        PublicApi.register(this);
        UserApi.register(this);
        ShelfApi.register(this);
        MangaApi.register(this);
        CommentApi.register(this);
        BookApi.register(this);
        VideoApi.register(this);
        WalletApi.register(this);
        ClubApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public String publicKey() { return keys.publicKeyBase64(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void on(String host, String path, Handler h) { routes.put(host + ":" + path, h); }

    void on(String host, String[] paths, Handler h) { for (String p : paths) on(host, p, h); }

    private void serve(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        while (raw.startsWith("/")) raw = raw.substring(1);
        int slash = raw.indexOf('/');
        String host = slash < 0 ? raw : raw.substring(0, slash);
        String rest = slash < 0 ? "" : raw.substring(slash + 1);
        try {
            if (host.equals("img")) {
                image(ex, rest);
                return;
            }
            if (host.equals("apk")) {
                apk(ex, rest);
                return;
            }
            if (host.equals("media")) {
                // episode media: no video bytes are made on this server (the metadata is real, the stream is not)
                send(ex, 404, "text/plain", "no media on this server".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (host.equals("admin")) {
                admin(ex, rest);
                return;
            }
            JSONObject params = new JSONObject(true);
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) parseBody(ex, params);
            Handler h = routes.get(host + ":" + rest);
            if (h == null) {
                System.out.println("[server] UNKNOWN " + ex.getRequestMethod() + " /" + raw + " params=" + params.keySet());
                envelope(ex, 404, null, new ApiError(40400, "path.unknown", "unknown path /" + raw));
                return;
            }
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            String origin = "http://" + (hostHeader != null ? hostHeader
                    : InetAddress.getLoopbackAddress().getHostAddress() + ":" + port()) + "/";
            Call c = new Call(ex.getRequestMethod(), host, rest, params, ex.getRequestHeaders(), store, keys, origin);
            Object result;
            ApiError err = null;
            synchronized (store) {
                try {
                    result = h.handle(c);
                } catch (ApiError e) {
                    result = null;
                    err = e;
                }
                store.flush();
            }
            if (log) {
                System.out.println("[server] " + ex.getRequestMethod() + " /" + raw + (err == null ? " ok" : " error " + err.code));
            }
            envelope(ex, 200, result, err);
        } catch (Exception e) {
            System.out.println("[server] FAILED /" + raw + ": " + e);
            e.printStackTrace(System.out);
            envelope(ex, 500, null, new ApiError(50000, "server.error", String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private void envelope(HttpExchange ex, int status, Object result, ApiError err) throws IOException {
        JSONObject env = new JSONObject(true);
        if (err != null) {
            JSONObject e = new JSONObject(true);
            e.put("code", err.code);
            e.put("subCode", err.subCode);
            e.put("message", err.getMessage());
            env.put("errorResponse", e);
        } else {
            env.put("response", result);
        }
        byte[] body = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("X-Yq-Date", now.format(YQ_DATE));
        int tz = ZoneId.systemDefault().getRules().getOffset(now.toInstant()).getTotalSeconds() / 3600;
        ex.getResponseHeaders().set("X-Yq-TimeZone", String.valueOf(tz));
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** Query string, form-encoded as AjaxParams sends it ('+' is a space, a '+' itself comes as %2B); a repeated key becomes a list. */
    static void parseQuery(String raw, JSONObject into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
            Object old = into.get(k);
            if (old == null) {
                into.put(k, v);
            } else if (old instanceof JSONArray) {
                ((JSONArray) old).add(v);
            } else {
                JSONArray a = new JSONArray();
                a.add(old);
                a.add(v);
                into.put(k, a);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void parseBody(HttpExchange ex, JSONObject into) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type, ex.getRequestHeaders().getFirst("Content-Type"), into);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("x-www-form-urlencoded") && !text.startsWith("{")) {
            parseQuery(text, into);
            return;
        }
        if (text.startsWith("{")) {
            JSONObject o = JSON.parseObject(text);
            if (o != null) into.putAll(o);
        }
    }

    /** multipart/form-data: text parts become params, file parts are saved under uploads/ and listed in "__files". */
    private void parseMultipart(byte[] body, String lower, String original, JSONObject into) throws IOException {
        int bi = lower.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = original.substring(bi + 9).trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.indexOf('"', 1));
        int sc = boundary.indexOf(';');
        if (sc >= 0) boundary = boundary.substring(0, sc);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        JSONArray files = new JSONArray();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2;
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name != null) {
                byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
                if (filename != null || head.toLowerCase().contains("content-type: image") || head.toLowerCase().contains("octet-stream")) {
                    String stored = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                    Files.write(store.dir.resolve("uploads").resolve(stored), data);
                    JSONObject f = new JSONObject(true);
                    f.put("name", name);
                    f.put("file", stored);
                    files.add(f);
                } else {
                    into.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        into.put("__files", files);
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 2;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** /apk/{gameId}.apk, /apk/task{id}.apk: a game's or a welfare task app's install package, a zip naming it, made on request */
    private void apk(HttpExchange ex, String rest) throws IOException {
        String id = rest.replace(".apk", "");
        String name = null;
        synchronized (store) {
            for (Object o : store.catalog.getJSONArray("clubs")) {
                JSONObject club = (JSONObject) o;
                if (String.valueOf(700 + club.getIntValue("clubId") % 100).equals(id)) {
                    name = store.manga(club.getIntValue("mangaId")).getString("mangaName") + ": The Game";
                }
            }
        }
        for (String[] t : WalletApi.TASKS) if (("task" + t[0]).equals(id)) name = t[1].substring(4);
        if (name == null) {
            send(ex, 404, "text/plain", "no such app".getBytes(StandardCharsets.UTF_8));
            return;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/game.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        send(ex, 200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    /** /img/...: covers and pages drawn on request; uploads read back from the data folder. */
    private void image(HttpExchange ex, String rest) throws IOException {
        JSONObject q = new JSONObject();
        parseQuery(ex.getRequestURI().getRawQuery(), q);
        int w = q.getIntValue("w"), h = q.getIntValue("h");
        String[] s = rest.replace(".png", "").replace(".jpg", "").split("/");
        Images.Spec spec = null;
        try {
            synchronized (store) {
                switch (s[0]) {
                    case "cover": {
                        int id = Integer.parseInt(s[2]);
                        JSONObject o = s[1].equals("m") ? store.manga(id) : s[1].equals("b") ? store.book(id) : store.video(id);
                        if (o != null) {
                            String name = o.getString(s[1].equals("m") ? "mangaName" : s[1].equals("b") ? "bookName" : "videoName");
                            String by = o.getString(s[1].equals("m") ? "mangaAuthor" : s[1].equals("b") ? "bookAuthor" : "videoDesc");
                            spec = new Images.Spec(w > 0 ? w : 300, h > 0 ? h : 400, id, name, s[1].equals("v") ? "" : by);
                        }
                        break;
                    }
                    case "wide": {
                        int id = Integer.parseInt(s[2]);
                        JSONObject o = s[1].equals("m") ? store.manga(id) : s[1].equals("b") ? store.book(id) : store.video(id);
                        if (o != null) {
                            String name = o.getString(s[1].equals("m") ? "mangaName" : s[1].equals("b") ? "bookName" : "videoName");
                            spec = new Images.Spec(w > 0 ? w : 720, h > 0 ? h : 360, id * 7L, name);
                        }
                        break;
                    }
                    case "page": {
                        int mangaId = Integer.parseInt(s[1]), sectionId = Integer.parseInt(s[2]), n = Integer.parseInt(s[3]);
                        JSONObject m = store.manga(mangaId);
                        JSONObject sec = m == null ? null : MangaApi.section(m, sectionId);
                        boolean allowed = sec != null && (sec.getIntValue("isPay") == 0 || n == 1 && w > 0 && w <= 240
                                || MangaApi.pageKey(store, sectionId).equals(q.getString("k")));
                        if (allowed && n >= 1 && n <= sec.getIntValue("pages")) {
                            spec = new Images.Spec(w > 0 ? w : 720, h > 0 ? h : 1024, sectionId * 31L + n, m.getString("mangaName"),
                                    sec.getString("sectionName") + " " + sec.getString("sectionTitle"),
                                    "Page " + n + " / " + sec.getIntValue("pages"));
                        }
                        break;
                    }
                    case "avatar": {
                        int uid = Integer.parseInt(s[1]);
                        JSONObject u = store.user(uid);
                        spec = new Images.Spec(w > 0 ? w : 160, h > 0 ? h : 160, uid, u == null ? "#" + uid : u.getString("nickname"));
                        break;
                    }
                    case "icon":
                        spec = new Images.Spec(w > 0 ? w : 96, h > 0 ? h : 96, s[1].hashCode() & 0xffff, s[1]);
                        break;
                    case "up": {
                        Path f = store.dir.resolve("uploads").resolve(s[1].replaceAll("[^0-9a-zA-Z]", "") + ".jpg");
                        if (Files.exists(f)) {
                            send(ex, 200, "image/jpeg", Files.readAllBytes(f));
                            return;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (RuntimeException e) {
            spec = null;
        }
        // drawn outside the lock, so API calls do not wait for pictures
        byte[] png = spec == null ? null : Images.render(spec.w, spec.h, spec.seed, spec.lines);
        if (png != null) {
            send(ex, 200, "image/png", png);
        } else {
            send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
        }
        ex.close();
    }

    /** The server's own helpers (not app endpoints): public key, last verification code of a target, campaigns, health. */
    private void admin(HttpExchange ex, String rest) throws IOException {
        JSONObject q = new JSONObject();
        parseQuery(ex.getRequestURI().getRawQuery(), q);
        byte[] out;
        synchronized (store) {
            switch (rest) {
                case "publicKey":
                    out = keys.publicKeyBase64().getBytes(StandardCharsets.UTF_8);
                    break;
                case "codes": {
                    JSONObject c = store.codes().getJSONObject(String.valueOf(q.getString("target")));
                    out = (c == null ? "{}" : c.toJSONString()).getBytes(StandardCharsets.UTF_8);
                    break;
                }
                case "routes": {
                    java.util.List<String> names = new java.util.ArrayList<>(routes.keySet());
                    java.util.Collections.sort(names);
                    out = String.join("\n", names).getBytes(StandardCharsets.UTF_8);
                    break;
                }
                case "campaign": {
                    // an operator's campaign: kind=startUp (title, content, routeUrl, routeParams: the start-up notice)
                    // or kind=password (code, title, content, button1, route1, params1, button2, route2, params2: the
                    // pop-up a copied campaign code opens) or kind=reserve (mangaId, title, content, routeUrl, routeParams,
                    // prizes: the reserve pop-up of that manga's detail page)
                    JSONObject camps = store.map("campaigns");
                    String kind = q.getString("kind");
                    q.remove("kind");
                    if ("reserve".equals(kind)) {
                        JSONObject reserves = camps.getJSONObject("reserve");
                        if (reserves == null) camps.put("reserve", reserves = new JSONObject());
                        reserves.put(q.getString("mangaId"), q);
                    } else if ("password".equals(kind)) {
                        JSONObject codes = camps.getJSONObject("password");
                        if (codes == null) camps.put("password", codes = new JSONObject());
                        codes.put(q.getString("code"), q);
                    } else {
                        JSONObject old = camps.getJSONObject("startUp");
                        q.put("version", String.valueOf(old == null ? 1 : old.getIntValue("version") + 1));
                        camps.put("startUp", q);
                    }
                    store.changed();
                    out = q.toJSONString().getBytes(StandardCharsets.UTF_8);
                    break;
                }
                case "health": {
                    JSONObject h = new JSONObject(true);
                    h.put("mangas", store.mangas().size());
                    h.put("books", store.books().size());
                    h.put("videos", store.videos().size());
                    h.put("users", store.users().size());
                    h.put("routes", routes.size());
                    out = h.toJSONString().getBytes(StandardCharsets.UTF_8);
                    break;
                }
                default:
                    send(ex, 404, "text/plain", "unknown".getBytes(StandardCharsets.UTF_8));
                    ex.close();
                    return;
            }
        }
        send(ex, 200, "application/json; charset=utf-8", out);
        ex.close();
    }
}
