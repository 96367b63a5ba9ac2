// Stand-in for the shop's servers: reviews and NPS, and the other hosts the app names: help JSON, /doc pages, the
// payment page, the place search, the image service upload, uploaded files, generated PNG images and template SVGs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Data.fail;
import static stubserver.Data.i;
import static stubserver.Data.invalid;
import static stubserver.Data.l;
import static stubserver.Data.o;
import static stubserver.Data.s;
import static stubserver.StubServer.API;

/**
 * Registers route handlers on the given StubServer, and all of them share one Data object. Files
 * stored by the upload routes are kept in Data.uploads under a generated path. The /uploads/ route
 * serves them back from there, and a new review rejects any file path that is not in that map. The
 * payment success page marks the order paid and sets its status through OrderApi. Reviews and NPS
 * answers are appended to in-memory lists, and the /__stub/tokens route changes token lifetime and
 * expiry in Data for tests.
 */
final class SiteApi {

    static void register(StubServer s) {
        Data d = s.data;
        // ---- reviews and NPS
        s.on("GET", "/review/list", API, r -> reviews(d, r));
        s.on("POST", "/review/files", API, r -> {
            JsonArray out = new JsonArray();
            for (Object[] part : r.parts()) {
                byte[] bytes = (byte[]) part[3];
                int[] size = imageSize(bytes);
                if (bytes.length == 0 || size == null) throw invalid("Можно загрузить только изображения");
                String name = ((String) (part[1] != null ? part[1] : part[0])).replaceAll("[^A-Za-z0-9._-]", "_");
                String path = "/uploads/reviews/" + d.next() + "_" + name;
                d.uploads.put(path, new Object[]{mime(bytes), bytes});
                out.add(o("path", path));
            }
            if (out.size() == 0) throw invalid("Файлы не переданы");
            return out;
        });
        s.on("POST", "/review", API, r -> createReview(d, r.obj(), r.user));
        s.on("POST", "/nps/create", API, r -> {
            JsonObject b = r.obj();
            int rank = i(b, "rank", "mark");
            if (rank < 1 || rank > 10) throw invalid("Поставьте оценку от 1 до 10");
            JsonObject answer = b.deepCopy();
            answer.addProperty("created_at", Data.now());
            d.nps.add(answer);
            return StubServer.Res.bytes(204, null, null);
        });
        // ---- help file, site pages, place search
        s.on("GET", "/files/Help_Android.json", 0, r -> StubServer.Res.bytes(200, "application/json; charset=UTF-8", Data.bytes("Help_Android.json")));
        s.on("GET", "/doc", 0, r -> doc(d, String.valueOf(r.q("path"))));
        s.on("GET", "/doc/constructor_alert_for_image", 0, r -> page(200, "Качество изображения",
                "<p>Изображение слишком маленькое для печати выбранного размера: на изделии оно может получиться размытым.</p>"
                        + "<p>Для чёткой печати загрузите фото не меньше 1500×1500 пикселей или уменьшите его на макете.</p>"));
        s.on("GET", "/payment", 0, r -> payment(d, r.q("id"), false));
        s.on("GET", "/payment/success", 0, r -> payment(d, r.q("id"), true));
        s.on("GET", "/", 0, r -> page(200, "Талроза — печать на одежде", "<p>Интернет-магазин футболок, толстовок и подарков с вашими принтами.</p>"));
        StubServer.Handler places = r -> places(d, r.q("query"), r.q("key"));
        s.on("GET", "/maps/api/place/textsearch/json", 0, places);
        s.on("GET", "/json", 0, places);
        // ---- image service, files, images, SVG
        s.on("POST", "/constructor/upload", 0, r -> upload(d, r));
        s.on("GET", "/uploads/.+", 0, r -> {
            Object[] file = d.uploads.get(r.path);
            if (file == null) throw fail(404, "Файл не найден");
            if ("yes".equals(r.q("meta"))) {
                int[] size = imageSize((byte[]) file[1]);
                if (size == null) throw fail(404, "Файл не является изображением");
                return o("image", o("width", size[0], "height", size[1]));
            }
            return StubServer.Res.bytes(200, (String) file[0], (byte[]) file[1]);
        });
        s.on("GET", "/img/.+\\.png", 0, r -> {
            Matcher m = Pattern.compile("_(\\d+)x(\\d+)\\.png$").matcher(r.path);
            boolean sized = m.find();
            int w = sized ? Math.min(1200, Integer.parseInt(m.group(1))) : 200, h = sized ? Math.min(1200, Integer.parseInt(m.group(2))) : 200;
            if (r.query.containsKey("small")) {
                w = Math.max(1, w / 2);
                h = Math.max(1, h / 2);
            }
            if ("yes".equals(r.q("meta"))) return o("image", o("width", w, "height", h));
            return StubServer.Res.bytes(200, "image/png", png(r.path, w, h));
        });
        s.on("GET", "/templates/{id}/{side}\\.svg", 0, r -> {
            byte[] svg = Data.bytes("templates/" + r.p(1) + "_" + r.p(2) + ".svg");
            if (svg == null) throw fail(404, "Шаблон не найден");
            String text = new String(svg, StandardCharsets.UTF_8).replace("{base}", s.baseUrl());
            return StubServer.Res.bytes(200, "image/svg+xml; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        });
        // ---- test control: POST /__stub/tokens?expire=access|refresh&access_lifetime=SECONDS
        s.on("POST", "/__stub/tokens", 0, r -> {
            if (r.q("access_lifetime") != null) d.accessLifetime = Long.parseLong(r.q("access_lifetime")) * 1000;
            if (r.q("expire") != null && !r.q("expire").equals("refresh")) d.expireTokens(true);
            if (r.q("expire") != null && !r.q("expire").equals("access")) d.expireTokens(false);
            return o("success", true, "access_lifetime", d.accessLifetime / 1000);
        });
    }

    // ------------------------------------------------------------------ reviews

    /** ReviewsWithPagination {page, page_count, total_items, reviews [{id, user {name}, mark, text, files [{path}], created_at}]}, newest first. */
    private static JsonObject reviews(Data d, StubServer.Req r) {
        String status = r.q("status"), type = r.q("producttype_id"), theme = r.q("theme_id");
        int page = Math.max(1, Data.num(r.q("page"))), byPage = r.q("by_page") == null ? 10 : Math.max(1, Data.num(r.q("by_page")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rv : d.reviews) {
            if (status != null && !status.equals(s(rv, "status"))) continue;
            if (type != null && !type.equals(s(rv, "producttype_id"))) continue;
            if (theme != null && !theme.equals(s(rv, "theme_id"))) continue;
            found.add(rv);
        }
        found.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * byPage; k < found.size() && k < page * byPage; k++) {
            JsonObject rv = found.get(k);
            JsonArray images = new JsonArray();
            for (JsonElement p : rv.getAsJsonArray("images")) images.add(o("path", p.getAsString()));
            list.add(o("id", i(rv, "id"), "user", o("name", s(rv, "user_name")), "mark", i(rv, "rating"), "text", s(rv, "text"),
                    "files", images, "created_at", s(rv, "date")));
        }
        return o("page", page, "page_count", Math.max(1, (found.size() + byPage - 1) / byPage), "total_items", found.size(), "reviews", list);
    }

    private static JsonObject createReview(Data d, JsonObject b, JsonObject user) {
        List<String> errors = new ArrayList<>();
        JsonObject offer = b.has("offer") && b.get("offer").isJsonObject() ? b.getAsJsonObject("offer") : new JsonObject();
        JsonObject source = b.has("source") && b.get("source").isJsonObject() ? b.getAsJsonObject("source") : new JsonObject();
        JsonObject author = b.has("user") && b.get("user").isJsonObject() ? b.getAsJsonObject("user") : new JsonObject();
        JsonObject attrs = offer.has("attributes") && offer.get("attributes").isJsonObject() ? offer.getAsJsonObject("attributes") : new JsonObject();
        int mark = i(b, "mark"), design = i(offer, "template");
        String product = s(offer, "product");
        if (mark < 1 || mark > 5) errors.add("Поставьте оценку от 1 до 5");
        if (!d.types.containsKey(product)) errors.add("Товар не найден");
        if (!d.designs.containsKey(design)) errors.add("Дизайн не найден");
        if (s(b, "text").length() > 2000) errors.add("Текст отзыва длиннее 2000 символов");
        if (s(author, "name").trim().isEmpty()) errors.add("Укажите имя");
        long orderId = l(source, "order_id");
        if (orderId > 0) {
            JsonObject order = d.orders.get((int) orderId);
            boolean inOrder = false;
            if (order != null) for (JsonElement it : order.getAsJsonArray("cart")) inOrder |= s(it, "product_type").equals(product) && i(it, "design") == design;
            if (!inOrder) errors.add("Товар не найден в заказе №" + orderId);
            for (JsonObject rv : d.reviews) {
                if (l(rv, "order_id") == orderId && s(rv, "producttype_id").equals(product) && i(rv, "theme_id") == design) {
                    errors.add("Вы уже оставили отзыв на этот товар");
                }
            }
        }
        JsonArray images = new JsonArray();
        if (b.has("files") && b.get("files").isJsonArray()) {
            for (JsonElement f : b.getAsJsonArray("files")) {
                String path = s(f, "path").replaceFirst("^https?://[^/]+", "");
                if (!d.uploads.containsKey(path)) errors.add("Фотография не найдена: " + s(f, "path"));
                images.add(path);
            }
        }
        if (!errors.isEmpty()) return o("success", false, "errors", errors);
        JsonObject review = o("id", 500 + d.reviews.size() + 1, "status", 1, "producttype_id", product, "theme_id", design, "rating", mark,
                "date", Data.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), "user_name", s(author, "name"), "text", s(b, "text"),
                "images", images, "order_id", orderId > 0 ? orderId : null, "user", author, "attributes", attrs,
                "platform", s(source, "platform"), "user_id", user == null ? null : l(user, "id"));
        d.reviews.add(review);
        return o("success", true, "errors", null, "id", i(review, "id"));
    }

    // ------------------------------------------------------------------ site pages

    private static StubServer.Res page(int status, String title, String body) {
        return StubServer.Res.html(status, "<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    /** /doc?path=size_new/ALIAS_size (size table) or product_info_new/ALIAS (product type attributes). */
    private static StubServer.Res doc(Data d, String path) {
        Matcher size = Pattern.compile("size_new/(\\w+)_size").matcher(path), info = Pattern.compile("product_info_new/(\\w+)").matcher(path);
        JsonObject type = size.matches() ? d.types.get(size.group(1)) : info.matches() ? d.types.get(info.group(1)) : null;
        if (type == null) return page(404, "Страница не найдена", "<p>Документ «" + path + "» не найден.</p>");
        StringBuilder html = new StringBuilder();
        if (size.matches()) {
            html.append("<table><tr><th>Размер</th><th>Обхват груди, см</th></tr>");
            for (JsonElement z : type.getAsJsonArray("sizes")) {
                JsonObject sz = d.sizes.get(z.getAsString());
                html.append("<tr><td>").append(s(sz, "name")).append("</td><td>").append(s(type.getAsJsonObject("size_chart"), s(sz, "alias")))
                        .append("</td></tr>");
            }
            return page(200, "Таблица размеров: " + s(type, "name"), html.append("</table>").toString());
        }
        html.append("<p>").append(s(type, "description")).append("</p><ul>");
        for (JsonElement a : type.getAsJsonArray("external_attributes")) {
            html.append("<li>").append(s(a, "title")).append(": ").append(s(a, "value")).append("</li>");
        }
        return page(200, s(type, "name"), html.append("</ul>").toString());
    }

    /** Payment page of an order; its "success" link marks the order paid, its other link leads back to the site's main page. */
    private static StubServer.Res payment(Data d, String id, boolean success) {
        JsonObject order = id == null ? null : d.orders.get(Data.num(id));
        if (order == null) return page(404, "Заказ не найден", "<p><a href=\"/\">Вернуться в магазин</a></p>");
        int due = i(order, "items_cost") + i(order, "delivery_cost");
        if (success) {
            if (OrderApi.CANCELED.equals(s(order, "status"))) return page(409, "Заказ отменён", "<p>Отменённый заказ оплатить нельзя.</p>");
            if (!order.get("paid").getAsBoolean()) {
                order.addProperty("paid", true);
                OrderApi.setStatus(order, OrderApi.PAID, "Оплата картой: " + due + " ₽");
            }
            return page(200, "Оплата прошла успешно", "<p>Заказ №" + i(order, "id") + " оплачен.</p><p><a href=\"/\">Вернуться в магазин</a></p>");
        }
        if (order.get("paid").getAsBoolean()) return page(200, "Заказ уже оплачен", "<p>Заказ №" + i(order, "id") + " оплачен.</p><p><a href=\"/\">Вернуться в магазин</a></p>");
        return page(200, "Оплата заказа №" + i(order, "id"), "<p>К оплате: " + due + " ₽</p>"
                + "<p><a id=\"pay\" href=\"/payment/success?id=" + i(order, "id") + "\">Оплатить картой</a></p>"
                + "<p><a id=\"back\" href=\"/\">Отказаться и вернуться в магазин</a></p>");
    }

    /** Place search (Text Search shape): places and pickup points of the seed whose name or address has every word. */
    private static JsonObject places(Data d, String query, String key) {
        // The key's value is never checked, only whether it is present. Any non-null key gets
        // results here, whereas the Places Text Search service answers REQUEST_DENIED for a key it
        // does not recognise.
        if (key == null) return o("status", "REQUEST_DENIED", "error_message", "The provided API key is invalid.", "results", new JsonArray());
        if (query == null) return o("status", "INVALID_REQUEST", "results", new JsonArray());
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement p : d.shop.getAsJsonArray("places")) all.add(p.getAsJsonObject());
        for (JsonElement p : d.shop.getAsJsonArray("pickup_points")) {
            all.add(o("name", s(p, "delivery_brand_name") + ", " + s(p, "address"), "formatted_address", s(p, "address") + ", " + s(p, "city"),
                    "lat", Double.parseDouble(s(p, "latitude")), "lng", Double.parseDouble(s(p, "longitude"))));
        }
        JsonArray results = new JsonArray();
        // Results are every seeded place or pickup point whose text contains all query words, kept
        // in seed order, with no relevance ranking and no next_page_token, unlike the Places Text
        // Search service.
        for (JsonObject p : all) {
            String text = (s(p, "name") + " " + s(p, "formatted_address") + " Россия").toLowerCase(new Locale("ru")).replace('ё', 'е');
            boolean every = true;
            for (String w : query.toLowerCase(new Locale("ru")).replace('ё', 'е').split("[\\s,]+")) every &= w.equals("null") || text.contains(w);
            if (every) {
                results.add(o("name", s(p, "name"), "formatted_address", s(p, "formatted_address"),
                        "geometry", o("location", o("lat", p.get("lat"), "lng", p.get("lng")))));
            }
        }
        return o("status", results.size() == 0 ? "ZERO_RESULTS" : "OK", "results", results);
    }

    // ------------------------------------------------------------------ images

    private static Object upload(Data d, StubServer.Req r) {
        byte[] file = null;
        String name = "image";
        int previewW = 0, previewH = 0;
        for (Object[] part : r.parts()) {
            if ("file".equals(part[0])) {
                file = (byte[]) part[3];
                name = part[1] != null ? ((String) part[1]).replaceAll("[^A-Za-z0-9._-]", "_") : name;
            } else if ("meta[preview][width]".equals(part[0])) {
                previewW = Integer.parseInt(new String((byte[]) part[3], StandardCharsets.UTF_8).trim());
            } else if ("meta[preview][height]".equals(part[0])) {
                previewH = Integer.parseInt(new String((byte[]) part[3], StandardCharsets.UTF_8).trim());
            }
        }
        if (file == null || file.length == 0) throw invalid("Файл не передан");
        int[] size = imageSize(file);
        if (size == null) throw invalid("Файл не является изображением");
        String path = "/uploads/constructor/" + d.next() + "_" + name;
        d.uploads.put(path, new Object[]{mime(file), file});
        return o("url", path, "meta", o("image", o("width", size[0], "height", size[1]),
                "preview", o("width", previewW, "height", previewH)));
    }

    /** Content type from the file's first bytes (the app sends "image/*"). */
    static String mime(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I') return "image/gif";
        if (b.length > 12 && b[8] == 'W' && b[9] == 'E') return "image/webp";
        return "image/jpeg";
    }

    static int[] imageSize(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            return img == null ? null : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** A plain PNG of one colour taken from the path; foreground layers are mostly transparent. */
    private static final java.util.Map<String, byte[]> PNGS = new java.util.concurrent.ConcurrentHashMap<>();

    static byte[] png(String path, int w, int h) {
        return PNGS.computeIfAbsent(path + "@" + w + "x" + h, k -> draw(path, w, h));
    }

    private static byte[] draw(String path, int w, int h) {
        int hash = path.hashCode();
        boolean overlay = path.contains("_fg_");
        Color c = Color.getHSBColor((hash & 0xffff) / 65535f, 0.35f + ((hash >>> 16) & 0xff) / 512f, 0.85f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int argb = overlay ? (0x30 << 24) | (c.getRGB() & 0xffffff) : c.getRGB();
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, argb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
