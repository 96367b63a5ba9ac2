// Stand-in for the shop's servers: the in-memory state (seeded from resources/stubserver/*.json), tokens, prices and
// discounts, and the JSON helpers the handlers share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class Data {
    final StubServer server;
    final JsonObject catalog, shop, people;

    // catalog
    final Map<String, JsonObject> colors = new LinkedHashMap<>(), sizes = new LinkedHashMap<>(), sexes = new LinkedHashMap<>();
    final Map<String, JsonObject> types = new LinkedHashMap<>();     // product types by alias
    final Map<Integer, JsonObject> designs = new LinkedHashMap<>();  // catalog designs and constructor designs
    final Map<String, Integer> stock = new HashMap<>();              // "type:color:size" → pieces left
    long catalogModified;

    // state
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();               // by access and by refresh token
    final Map<String, JsonObject> carts = new LinkedHashMap<>(), favorites = new LinkedHashMap<>();
    final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> certificates = new LinkedHashMap<>();
    final List<JsonObject> reviews = new ArrayList<>(), nps = new ArrayList<>(), emails = new ArrayList<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, Object[]> uploads = new HashMap<>();           // path → [content type, bytes]
    long accessLifetime = 3600_000L, refreshLifetime = 30L * 24 * 3600_000L;
    private long sequence = 1;

    static final class Token {
        String access, refresh, client;
        Long userId;
        long accessExpires, refreshExpires;
        boolean revoked;
    }

    Data(StubServer server) {
        this.server = server;
        catalog = resource("catalog.json").getAsJsonObject();
        shop = resource("shop.json").getAsJsonObject();
        people = resource("people.json").getAsJsonObject();
        JsonObject refs = catalog.getAsJsonObject("references");
        for (JsonElement e : refs.getAsJsonArray("color")) colors.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : refs.getAsJsonArray("size")) sizes.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : refs.getAsJsonArray("sex")) sexes.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : catalog.getAsJsonArray("product_types")) types.put(s(e, "alias"), e.getAsJsonObject());
        for (JsonElement e : catalog.getAsJsonArray("designs")) designs.put(i(e, "id"), e.getAsJsonObject().deepCopy());
        for (Map.Entry<String, JsonElement> e : catalog.getAsJsonObject("stock").entrySet()) stock.put(e.getKey(), e.getValue().getAsInt());
        catalogModified = parseDate(s(catalog, "updated_at")).getTime();
        for (JsonElement e : shop.getAsJsonArray("certificates")) certificates.put(s(e, "code").toUpperCase(), e.getAsJsonObject().deepCopy());
        for (JsonElement e : people.getAsJsonArray("users")) users.put(l(e, "id"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : people.getAsJsonArray("reviews")) reviews.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : people.getAsJsonArray("orders")) OrderApi.seedOrder(this, e.getAsJsonObject());
    }

    // ------------------------------------------------------------------ auth

    /** A token that is sent must be live; a user route needs a user's token. Sets req.token and req.user. */
    void authorize(StubServer.Req req, boolean userRequired) {
        String value = req.q("access-token");
        String auth = req.header("Authorization");
        if (value == null && auth != null && auth.startsWith("Bearer ")) {
            value = auth.substring(7).trim();
        }
        if (value != null && !value.isEmpty()) {
            Token t = tokens.get(value);
            if (t == null || !value.equals(t.access) || t.revoked || t.accessExpires < System.currentTimeMillis()) {
                throw new StubServer.ApiError(401, error(401, "Your request was made with invalid credentials."));
            }
            req.token = t;
            req.user = t.userId == null ? null : users.get(t.userId);
        }
        if (userRequired && req.user == null) {
            throw new StubServer.ApiError(401, error(401, "Your request was made with invalid credentials."));
        }
    }

    Token issue(String client, Long userId) {
        Token t = new Token();
        t.client = client;
        t.userId = userId;
        t.access = UUID.randomUUID().toString().replace("-", "");
        t.refresh = userId == null ? null : UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis();
        t.accessExpires = now + accessLifetime;
        t.refreshExpires = now + refreshLifetime;
        tokens.put(t.access, t);
        if (t.refresh != null) tokens.put(t.refresh, t);
        return t;
    }

    void expireTokens(boolean access) {
        long past = System.currentTimeMillis() - 1000;
        for (Token t : tokens.values()) {
            if (access) t.accessExpires = Math.min(t.accessExpires, past);
            else t.refreshExpires = Math.min(t.refreshExpires, past);
        }
    }

    // ------------------------------------------------------------------ catalog lookups and prices

    JsonObject color(String aliasOrId) {
        for (JsonObject c : colors.values()) if (s(c, "alias").equalsIgnoreCase(String.valueOf(aliasOrId)) || s(c, "id").equals(aliasOrId)) return c;
        return null;
    }

    JsonObject size(String aliasOrId) {
        for (JsonObject c : sizes.values()) if (s(c, "alias").equalsIgnoreCase(String.valueOf(aliasOrId)) || s(c, "id").equals(aliasOrId)) return c;
        return null;
    }

    /** The type's own size first: single-size goods share the alias one_size. */
    JsonObject size(String aliasOrId, JsonObject type) {
        for (JsonElement z : type.getAsJsonArray("sizes")) {
            JsonObject c = sizes.get(z.getAsString());
            if (s(c, "alias").equalsIgnoreCase(String.valueOf(aliasOrId)) || s(c, "id").equals(aliasOrId)) return c;
        }
        return size(aliasOrId);
    }

    static boolean has(JsonObject o, String arrayKey, String value) {
        for (JsonElement e : o.getAsJsonArray(arrayKey)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** One priced line of a cart, an order or a discount request; resolved against the catalog. */
    static final class Line {
        JsonObject type, design, color, size, source;
        String kind;          // "p" catalog item, "c" constructor design
        int count, price, oldPrice, discounted;
        boolean inStock;

        String stockKey() {
            return s(type, "alias") + ":" + s(color, "alias") + ":" + s(size, "alias");
        }
    }

    /** Reads a line from any of the app's item shapes (ItemInCart, CartItem, DiscountCart item, ShortInfoAboutItemInCart). */
    Line line(JsonObject it) {
        JsonObject attrs = it.has("attributes") && it.get("attributes").isJsonObject() ? it.getAsJsonObject("attributes") : new JsonObject();
        Line l = new Line();
        l.source = it;
        String typeAlias = first(s(it, "product_type", "product_tkey", "productType", "product", "producttype"));
        String kind = first(s(attrs, "type"), s(it, "type"));
        int designId = i(it, "design", "article", "design_id");
        l.design = designs.get(designId);
        l.kind = "c".equals(kind) || "constructor".equals(kind) || (l.design != null && l.design.has("constructor")) ? "c" : "p";
        l.type = typeAlias == null ? null : types.get(typeAlias);
        l.color = color(first(s(attrs, "color"), s(it, "color", "color_tkey")));
        l.size = l.type == null ? null : size(first(s(attrs, "size"), s(it, "size", "size_tkey")), l.type);
        l.count = Math.max(1, i(it, "count", "amount", "qty", "quantity"));
        if (l.type == null) throw invalid("Неизвестный тип товара: " + typeAlias);
        if (l.design == null) throw invalid("Дизайн " + designId + " не найден");
        boolean constructorDesign = l.design.has("constructor");
        if (constructorDesign != "c".equals(l.kind)) throw invalid("Дизайн " + designId + " не подходит к типу позиции");
        if (constructorDesign ? !s(l.design, "product_type").equals(typeAlias) : !has(l.design, "product_types", typeAlias)) {
            throw invalid("Дизайн " + designId + " не печатается на товаре «" + s(l.type, "name") + "»");
        }
        if (l.color == null || !has(l.type, "colors", s(l.color, "id"))) throw invalid("Цвет недоступен для товара «" + s(l.type, "name") + "»");
        if (l.size == null || !has(l.type, "sizes", s(l.size, "id"))) throw invalid("Размер недоступен для товара «" + s(l.type, "name") + "»");
        int base = i(l.type, "price") + i(l.type.getAsJsonObject("size_extra"), s(l.size, "id"));
        if (constructorDesign) {
            l.price = base + (l.design.getAsJsonArray("sides").size() > 1 ? i(l.type, "back_print_extra") : 0);
        } else {
            int off = i(l.design, "discount");
            l.price = base - base * off / 100;
            l.oldPrice = off > 0 ? base : 0;
        }
        l.discounted = l.price;
        Integer left = stock.get(l.stockKey());
        l.inStock = left == null || left >= l.count;
        return l;
    }

    /** Lines of a request list; bad lines are an error. */
    List<Line> lines(JsonElement list) {
        List<Line> out = new ArrayList<>();
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) out.add(line(e.getAsJsonObject()));
        return out;
    }

    /** Side pictures of a line or of a catalog item (title, big, small, position). */
    JsonArray sides(JsonObject design, JsonObject type, JsonObject color) {
        JsonArray out = new JsonArray();
        int position = 0;
        if (design.has("constructor")) {
            for (JsonElement side : design.getAsJsonArray("sides")) {
                String name = side.getAsString();
                String path = "/img/constructor/" + i(design, "id") + "_" + name;
                out.add(o("title", "front".equals(name) ? "Спереди" : "Сзади", "big", path + "_800x800.png", "small", path + "_300x300.png", "position", position++));
            }
            return out;
        }
        for (JsonElement f : type.getAsJsonArray("print_fields")) {
            String path = "/img/items/" + i(design, "id") + "_" + s(type, "alias") + "_" + s(color, "alias") + "_" + s(f, "alias");
            out.add(o("title", s(f, "name"), "big", path + "_800x800.png", "small", path + "_300x300.png", "position", position++));
        }
        return out;
    }

    String title(Line l) {
        return l.design.has("constructor") ? s(l.type, "name") : s(l.design, "title");
    }

    // ------------------------------------------------------------------ discounts

    /** Promo code, wholesale and certificate applied to lines (line.discounted is set). */
    final class Calc {
        final List<Line> lines;
        int sum, discount, certificateDiscount;
        boolean promoApplied, wholesale, promoIsCertificate, certificateApplied;
        final JsonArray promoReasons = new JsonArray(), certificateReasons = new JsonArray();
        JsonObject promo, certificate;

        Calc(List<Line> lines, String promocode, String certificateCode, int delivery) {
            this.lines = lines;
            int full = 0, qty = 0;
            for (Line l : lines) {
                full += l.price * l.count;
                qty += l.count;
            }
            int percent = 0;
            if (promocode != null && !promocode.trim().isEmpty()) {
                String code = promocode.trim().toUpperCase();
                if (certificates.containsKey(code)) {
                    promoIsCertificate = true;
                } else {
                    promo = find(shop.getAsJsonArray("promocodes"), "code", code);
                    String reason = promoReason(promo, full, lines);
                    if (reason != null) promoReasons.add(o("message", reason));
                    else percent = i(promo, "percent");
                }
            }
            JsonObject ws = shop.getAsJsonObject("wholesale");
            if (percent == 0 && qty >= i(ws, "min_qty")) {
                percent = i(ws, "percent");
                wholesale = true;
            } else if (percent > 0) {
                promoApplied = true;
            }
            for (Line l : lines) {
                boolean eligible = wholesale || promo == null || !promo.has("product_types") || has(promo, "product_types", s(l.type, "alias"));
                l.discounted = eligible ? l.price - l.price * percent / 100 : l.price;
                sum += l.discounted * l.count;
            }
            discount = full - sum;
            if (certificateCode != null && !certificateCode.trim().isEmpty()) {
                certificate = certificates.get(certificateCode.trim().toUpperCase());
                String reason = certificateReason(certificate);
                if (reason != null) {
                    certificateReasons.add(o("message", reason));
                } else {
                    certificateApplied = true;
                    certificateDiscount = Math.min(i(certificate, "balance"), sum + Math.max(0, delivery));
                }
            }
        }

        /** The fields of both apply-discount answers (DiscountCart and CartCalculationResult) and of /order/calculate. */
        JsonObject json() {
            JsonArray items = new JsonArray();
            for (Line l : lines) {
                int old = l.discounted < l.price ? l.price : l.oldPrice;
                items.add(o("article", i(l.design, "id"), "product_tkey", s(l.type, "alias"), "color_tkey", s(l.color, "alias"),
                        "size_tkey", s(l.size, "alias"), "qty", l.count, "type", l.kind, "price", l.discounted, "currency_price", l.discounted,
                        "old_price", old, "old_price_currency", old, "item_discount", (l.price - l.discounted) * l.count));
            }
            JsonObject reasons = o("promocode", promoReasons, "certificate", certificateReasons);
            return o("items", items, "order_sum", sum, "order_sum_currency", sum, "discount_sum", discount, "discount_sum_currency", discount,
                    "promocodes", promoApplied, "appliedDiscounts", o("promocode", promoApplied, "wholesale", wholesale),
                    "discountRejectReasons", reasons,
                    "promocode_description", promo != null && promoApplied ? o("is_certificate", 0, "text", s(promo, "description"))
                            : promoIsCertificate ? o("is_certificate", 1) : new JsonArray(),
                    "certificate_description", certificateApplied
                            ? o("is_certificate", 1, "text", "Подарочный сертификат на " + i(certificate, "balance") + " ₽") : new JsonArray(),
                    "certificates", certificateApplied, "certificate_discount", certificateDiscount);
        }
    }

    String promoReason(JsonObject promo, int full, List<Line> lines) {
        if (promo == null) return "Промокод не найден";
        String today = LocalDate.now().toString();
        if (promo.has("valid_from") && today.compareTo(s(promo, "valid_from")) < 0) return "Промокод ещё не действует";
        if (promo.has("valid_until") && today.compareTo(s(promo, "valid_until")) > 0) return "Срок действия промокода истёк";
        if (promo.has("min_sum") && full < i(promo, "min_sum")) return "Промокод действует при заказе от " + i(promo, "min_sum") + " ₽";
        if (promo.has("product_types")) {
            boolean any = false;
            for (Line l : lines) any |= has(promo, "product_types", s(l.type, "alias"));
            if (!any) return "Промокод не действует на товары в корзине";
        }
        return null;
    }

    String certificateReason(JsonObject c) {
        if (c == null) return "Сертификат не найден";
        if (c.has("valid_until") && LocalDate.now().toString().compareTo(s(c, "valid_until")) > 0) return "Срок действия сертификата истёк";
        if (i(c, "balance") <= 0) return "Сертификат уже использован";
        return null;
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], j(kv[k + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** First non-null, non-empty string value among the keys ("" when none). */
    static String s(JsonElement e, String... keys) {
        if (e != null && e.isJsonObject()) {
            for (String k : keys) {
                JsonElement v = e.getAsJsonObject().get(k);
                if (v != null && v.isJsonPrimitive() && !v.getAsString().isEmpty()) return v.getAsString();
            }
        }
        return "";
    }

    static int i(JsonElement e, String... keys) {
        return (int) l(e, keys);
    }

    static long l(JsonElement e, String... keys) {
        String v = s(e, keys);
        try {
            return v.isEmpty() ? 0 : v.contains(".") ? (long) Double.parseDouble(v) : Long.parseLong(v.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A number from a query parameter or path part; 0 when absent or not a number. */
    static int num(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (s(e, key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject error(int status, String message) {
        return o("success", false, "name", status == 401 ? "Unauthorized" : status == 404 ? "Not Found" : "Error",
                "message", message, "code", 0, "status", status, "data", null);
    }

    static StubServer.ApiError fail(int status, String message) {
        return new StubServer.ApiError(status, error(status, message));
    }

    static StubServer.ApiError invalid(String message) {
        return fail(422, message);
    }

    /** ApiResponse {success, message, data}. */
    static JsonObject ok(Object data) {
        return o("success", true, "message", null, "data", data);
    }

    synchronized long next() {
        return sequence++;
    }

    /** Site-relative picture and file paths in an answer become absolute URLs of this server. */
    JsonElement absolute(JsonElement e) {
        if (e == null) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            return v.startsWith("/img/") || v.startsWith("/templates/") || v.startsWith("/uploads/") ? new JsonPrimitive(server.baseUrl() + v) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), absolute(x.getValue()));
            return o;
        }
        return e;
    }

    // ------------------------------------------------------------------ dates and resources

    static String now() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    static String format(long ms, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        if (pattern.contains("zzz")) f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(ms));
    }

    static String httpDate(long ms) {
        return format(ms, "EEE, dd MMM yyyy HH:mm:ss zzz");
    }

    /** A stamp later than the previous one by at least a second, so Last-Modified always changes. */
    static long nextStamp(long previous) {
        long now = System.currentTimeMillis() / 1000 * 1000;
        return Math.max(now, previous + 1000);
    }

    static Date parseDate(String s) {
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(p, Locale.US).parse(s);
            } catch (java.text.ParseException ignored) {
            }
        }
        return new Date();
    }

    static byte[] bytes(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonElement resource(String name) {
        byte[] b = bytes(name);
        if (b == null) throw new IllegalStateException("Missing resource /stubserver/" + name + " on the class path");
        return JsonParser.parseString(new String(b, StandardCharsets.UTF_8));
    }
}
