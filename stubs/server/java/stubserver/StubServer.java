// Stand-in for the shop's servers: one in-process HTTP server on 127.0.0.1 serving the REST API, the site pages
// (/payment, /doc), the help JSON, the e-mail API, the image service, the place search and the images, with its state
// in memory, seeded from the JSON files under resources/stubserver/.
// Test user: test@example.com / test1234 (id 1001). OAuth client: client_id "talroza-android",
// client_secret "stub-android-secret". Tokens: access-token query parameter (or "Authorization: Bearer").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Route flags: API = REST route (a token that is sent must be valid); USER = needs a user's token; RAW = paths stay relative. */
    static final int API = 1, USER = 2, RAW = 4;

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    final Data data;

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = new Data(this);
        AccountApi.register(this);
        CatalogApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        SiteApi.register(this);
        http.createContext("/", this::dispatch);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Lifetime of access tokens issued from now on (default 3600 s). */
    public void setAccessTokenLifetime(long seconds) {
        synchronized (data) {
            data.accessLifetime = seconds * 1000;
        }
    }

    /** Every access token issued so far is expired: the next call with one gets 401. */
    public void expireAccessTokens() {
        synchronized (data) {
            data.expireTokens(true);
        }
    }

    /** Every refresh token issued so far is expired: refreshing answers "Refresh token has expired". */
    public void expireRefreshTokens() {
        synchronized (data) {
            data.expireTokens(false);
        }
    }

    /** Makes the catalog lists (tags, structure, products, references) newer: their Last-Modified changes. */
    public void touchCatalog() {
        synchronized (data) {
            data.catalogModified = Data.nextStamp(data.catalogModified);
        }
    }

    /** Requests served so far, as "METHOD /path?query" (newest last). */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** E-mails accepted by /notification/send/email, as sent. */
    public List<JsonObject> emails() {
        synchronized (data) {
            return new ArrayList<>(data.emails);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final int flags;
        final Handler handler;

        Route(String method, String path, int flags, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[a-z_]+\\}", "([^/]+)"));
            this.flags = flags;
            this.handler = handler;
        }
    }

    void on(String method, String path, int flags, Handler handler) {
        routes.add(new Route(method, path, flags, handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Res res;
        Req req = null;
        try {
            req = new Req(ex);
            log.add(req.method + " " + ex.getRequestURI());
            res = route(req);
        } catch (ApiError e) {
            res = Res.json(e.status, e.body);
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(500, Data.error(500, "Внутренняя ошибка сервера: " + e));
        }
        if (res.json != null) {
            JsonElement body = res.raw ? res.json : data.absolute(res.json);
            res.body = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        }
        for (Map.Entry<String, String> h : res.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (res.type != null) {
            ex.getResponseHeaders().set("Content-Type", res.type);
        }
        boolean noBody = "HEAD".equals(ex.getRequestMethod()) || res.body == null || res.body.length == 0;
        ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    private Res route(Req req) throws Exception {
        boolean pathKnown = false;
        for (String method : "HEAD".equals(req.method) ? new String[]{"HEAD", "GET"} : new String[]{req.method}) {
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(req.path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(method)) {
                    continue;
                }
                req.match = m;
                Object out;
                synchronized (data) {
                    if ((route.flags & API) != 0) {
                        data.authorize(req, (route.flags & USER) != 0);
                    }
                    out = route.handler.handle(req);
                }
                Res res = out instanceof Res ? (Res) out : Res.json(200, (JsonElement) out);
                res.raw |= (route.flags & RAW) != 0;
                return res;
            }
        }
        if (pathKnown) {
            return Res.json(405, Data.error(405, "Метод не поддерживается"));
        }
        return Res.json(404, Data.error(404, "Страница не найдена"));
    }

    // ------------------------------------------------------------------ request and response

    static final class ApiError extends RuntimeException {
        final int status;
        final JsonElement body;

        ApiError(int status, JsonElement body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    static final class Res {
        int status;
        String type;
        byte[] body;
        JsonElement json;
        boolean raw;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Res json(int status, JsonElement json) {
            Res r = new Res();
            r.status = status;
            r.json = json;
            r.type = "application/json; charset=UTF-8";
            return r;
        }

        static Res bytes(int status, String type, byte[] body) {
            Res r = new Res();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }

        static Res html(int status, String html) {
            return bytes(status, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }

        Res header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        Matcher match;
        JsonObject user;
        Data.Token token;
        private JsonElement json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            String raw = ex.getRequestURI().getRawPath().replaceAll("/+$", "");
            this.path = raw.isEmpty() ? "/" : decode(raw);
            parseForm(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buf.write(chunk, 0, n);
                }
                body = buf.toByteArray();
            }
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String p(int group) {
            return match.group(group);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object: JSON as sent, a form as string fields; {} when empty. */
        JsonObject obj() {
            JsonElement e = json();
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonElement json() {
            if (json == null && body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                String type = String.valueOf(header("Content-Type"));
                if (type.contains("x-www-form-urlencoded") && !text.startsWith("{")) {
                    Map<String, String> form = new LinkedHashMap<>();
                    parseForm(text, form);
                    JsonObject o = new JsonObject();
                    form.forEach(o::addProperty);
                    json = o;
                } else {
                    try {
                        json = com.google.gson.JsonParser.parseString(text);
                    } catch (RuntimeException e) {
                        throw new ApiError(400, Data.error(400, "Некорректный JSON в запросе"));
                    }
                }
            }
            return json;
        }

        /** Multipart parts in order: name → [filename, content type, bytes]. */
        List<Object[]> parts() {
            List<Object[]> parts = new ArrayList<>();
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(header("Content-Type")));
            if (!bm.find()) {
                return parts;
            }
            byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, start);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int end = next - 2 >= headersEnd + 4 ? next - 2 : next;
                byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                parts.add(new Object[]{name.find() ? name.group(1) : "", file.find() ? file.group(1) : null,
                        type.find() ? type.group(1).trim() : null, data});
                pos = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = from; i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IOException | IllegalArgumentException e) {
                return s;
            }
        }
    }
}
