// Stand-in for the shop's servers: constructor designs and prices, stock check, delivery and payment options,
// promo codes and certificates, orders (create, guest lists, user pages, by id, cancel, status history) and delivery
// countries, address suggest and validation.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Data.fail;
import static stubserver.Data.first;
import static stubserver.Data.i;
import static stubserver.Data.invalid;
import static stubserver.Data.l;
import static stubserver.Data.o;
import static stubserver.Data.s;
import static stubserver.StubServer.API;
import static stubserver.StubServer.USER;

final class OrderApi {
    static final String WAITING_CONFIRM = "Ожидает подтверждения", WAITING_PAYMENT = "Ожидает оплаты", NOT_PHONED = "Не дозвонились";
    static final String PAID = "Оплачен", CANCELED = "Отказ", DELIVERED = "Вручен";

    static void register(StubServer s) {
        Data d = s.data;
        s.on("POST", "/pricing/constructor", API, r -> {
            JsonObject b = r.obj(), item = b;
            for (Map.Entry<String, JsonElement> e : b.entrySet()) if (e.getValue().isJsonObject()) item = e.getValue().getAsJsonObject();
            JsonObject type = d.types.get(s(item, "product_type", "productType", "product"));
            if (type == null) throw invalid("Неизвестный тип товара");
            List<String> sides = new ArrayList<>();
            if (item.has("print_fields") && item.get("print_fields").isJsonArray()) for (JsonElement f : item.getAsJsonArray("print_fields")) sides.add(f.getAsString());
            if (sides.isEmpty()) sides.add("front");
            JsonObject design = newDesign(d, type, sides, null, s(item, "design_token"));
            Data.Line l = d.line(o("design", i(design, "id"), "product_type", s(type, "alias"), "color", s(item, "color"),
                    "size", s(item, "size"), "count", Math.max(1, i(item, "count")), "type", "c"));
            d.designs.remove(i(design, "id"));
            JsonObject out = cartItemRealm(d, l);
            out.addProperty("design", 0);
            out.add("sides", new JsonArray());
            return out;
        });
        s.on("POST", "/order/item", API, r -> {
            JsonObject b = r.obj();
            boolean svg = "true".equals(r.q("svg"));
            JsonObject type = d.types.get(s(b, "product_type"));
            if (type == null) throw invalid("Неизвестный тип товара");
            JsonArray prints = b.has("prints") && b.get("prints").isJsonArray() ? b.getAsJsonArray("prints") : new JsonArray();
            if (prints.size() == 0) throw invalid("Нет ни одной стороны для печати");
            List<String> sides = new ArrayList<>();
            JsonObject sources = new JsonObject();
            for (JsonElement p : prints) {
                String side = s(p, "side"), data = s(p, "data");
                boolean known = false;
                for (JsonElement f : type.getAsJsonArray("print_fields")) known |= s(f, "alias").equals(side);
                if (!known) throw invalid("Сторона «" + side + "» не печатается на товаре «" + s(type, "name") + "»");
                if (svg && (!"raw_svg".equals(s(p, "source_type")) || !data.contains("<svg"))) throw invalid("Макет стороны «" + side + "» не является SVG");
                if (data.isEmpty()) throw invalid("Пустой макет стороны «" + side + "»");
                // A side whose SVG holds no element is not printed (the app sends every side); priced as /pricing/constructor
                // prices the design, which counts only the sides with elements, and the front when there are none
                if (svg && !data.replaceAll("(?s)<\\?xml.*?\\?>|<!--.*?-->|</?svg\\b[^>]*>", "").contains("<")) continue;
                sides.add(side);
                sources.addProperty(side, data);
            }
            if (sides.isEmpty()) sides.add("front");
            JsonObject design = newDesign(d, type, sides, sources, s(b, "design_token"));
            Data.Line l = d.line(o("design", i(design, "id"), "product_type", s(type, "alias"), "color", s(b, "color"),
                    "size", s(b, "size"), "type", "c"));
            return cartItemRealm(d, l);
        });
        s.on("POST", "/order/item/check-storage", API, r -> {
            JsonArray out = new JsonArray();
            for (Data.Line l : d.lines(r.obj().get("cart"))) out.add(cartItem(d, l, false));
            return out;
        });
        s.on("POST", "/order/options", API, r -> {
            JsonObject b = r.obj(), address = b.has("address") && b.get("address").isJsonObject() ? b.getAsJsonObject("address") : new JsonObject();
            return o("deliveries", deliveries(d, s(address, "country"), s(address, "city"), d.lines(b.get("cart"))),
                    "payments", d.shop.get("payments"));
        });
        s.on("POST", "/order/calculate", API, r -> {
            JsonObject b = r.obj();
            JsonElement certs = b.get("certificates");
            String code = certs == null ? s(b, "certificate") : certs.isJsonArray() ? (certs.getAsJsonArray().size() > 0 ? certs.getAsJsonArray().get(0).getAsString() : null)
                    : certs.isJsonPrimitive() ? certs.getAsString() : null;
            return d.new Calc(d.lines(first2(b, "items", "cart")), s(b, "promocode", "promo_code"), code, i(b, "delivery_price", "delivery_cost")).json();
        });
        s.on("POST", "/order/apply-discount", API, r -> {
            JsonObject b = r.obj();
            return d.new Calc(d.lines(first2(b, "cart", "items")), s(b, "promocode", "promo_code"), null, 0).json();
        });
        s.on("POST", "/orders", API, r -> {
            JsonObject order = create(d, r.obj(), r.user, true);
            d.orders.put(i(order, "id"), order);
            return view(d, order);
        });
        s.on("GET", "/orders/{id}", API, r -> {
            JsonObject order = d.orders.get(Data.num(r.p(1)));
            boolean owner = order != null && r.user != null && l(order, "user_id") == l(r.user, "id");
            if (order == null || !(owner || (r.q("email") != null && r.q("email").trim().equalsIgnoreCase(email(order))))) {
                throw fail(404, "Заказ не найден");
            }
            return view(d, order);
        });
        s.on("POST", "/orders/{id}/cancel", API, r -> {
            JsonObject order = d.orders.get(Data.num(r.p(1)));
            if (order == null || (l(order, "user_id") > 0 && (r.user == null || l(r.user, "id") != l(order, "user_id")))) {
                throw fail(404, "Заказ не найден");
            }
            String status = s(order, "status");
            if (!status.equals(WAITING_CONFIRM) && !status.equals(WAITING_PAYMENT) && !status.equals(NOT_PHONED)) {
                throw invalid("Заказ в статусе «" + status + "» отменить нельзя");
            }
            for (JsonElement it : order.getAsJsonArray("cart")) {
                String key = s(it, "product_type") + ":" + s(it, "color") + ":" + s(it, "size");
                if (d.stock.containsKey(key)) d.stock.put(key, d.stock.get(key) + i(it, "count"));
            }
            for (JsonElement c : order.getAsJsonArray("certificates")) {
                JsonObject cert = d.certificates.get(s(c, "code"));
                if (cert != null) cert.addProperty("balance", i(cert, "balance") + i(c, "amount"));
            }
            setStatus(order, CANCELED, "Отменён покупателем");
            return view(d, order);
        });
        s.on("POST", "/order/list", API, r -> {
            JsonObject out = new JsonObject();
            JsonElement list = r.obj().get("userData");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject order = d.orders.get(i(e, "id", "order_id", "orderId"));
                    if (order != null && s(e, "email").trim().equalsIgnoreCase(email(order))) out.add(s(order, "id"), shortOrder(d, order));
                }
            }
            return out;
        });
        s.on("GET", "/user/orders", API | USER, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : d.orders.values()) if (l(order, "user_id") == l(r.user, "id")) mine.add(0, order);
            int offset = Data.num(r.q("offset")), limit = r.q("limit") == null ? 20 : Data.num(r.q("limit"));
            JsonArray page = new JsonArray();
            for (int k = Math.max(0, offset); k < mine.size() && k < offset + limit; k++) page.add(shortOrder(d, mine.get(k)));
            return o("orders", page, "total_items", mine.size());
        });
        s.on("GET", "/user/orders/{id}", API | USER, r -> {
            JsonObject order = d.orders.get(Data.num(r.p(1)));
            if (order == null || l(order, "user_id") != l(r.user, "id")) throw fail(404, "Заказ не найден");
            return view(d, order);
        });
        // ---- delivery
        s.on("GET", "/delivery/countries", API, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : d.shop.getAsJsonArray("countries")) if (c.getAsJsonObject().get("active").getAsBoolean()) out.add(c);
            return out;
        });
        s.on("GET", "/delivery/suggest", API, r -> {
            String text = String.valueOf(r.q("text")).trim().toLowerCase(new Locale("ru")).replace('ё', 'е');
            JsonArray out = new JsonArray();
            if (text.isEmpty() || "null".equals(text)) return out;
            for (int pass = 0; pass < 2; pass++) {
                for (JsonElement c : d.shop.getAsJsonArray("cities")) {
                    String city = s(c, "city").toLowerCase(new Locale("ru")).replace('ё', 'е');
                    if ((pass == 0) == city.startsWith(text) && city.contains(text) && out.size() < 10) {
                        out.add(o("city", s(c, "city"), "region", s(c, "region"), "region_type", s(c, "region_type"),
                                "country", s(c, "country"), "postcode", s(c, "postcode"), "address", null));
                    }
                }
            }
            return out;
        });
        s.on("POST", "/proxy-delivery/validate", API, r -> {
            JsonObject b = r.obj();
            String country = s(b.has("delivery") ? b.getAsJsonObject("delivery").getAsJsonObject("address") : null, "country");
            if (country.isEmpty()) throw invalid("Не указана страна доставки");
            JsonArray unavailable = new JsonArray();
            if (!"Россия".equalsIgnoreCase(country)) {
                for (JsonElement it : b.getAsJsonArray("items")) {
                    String template = s(it, "template_id");
                    JsonObject design = d.designs.get(Data.num(template.replace("c_", "")));
                    if (design == null || (!design.has("constructor") && !design.get("export").getAsBoolean())) unavailable.add(template);
                }
            }
            return unavailable.size() == 0 ? new JsonArray() : o("additionalData", unavailable);
        });
    }

    private static JsonElement first2(JsonObject b, String a, String c) {
        return b.has(a) && b.get(a).isJsonArray() ? b.get(a) : b.get(c);
    }

    // ------------------------------------------------------------------ constructor designs

    private static JsonObject newDesign(Data d, JsonObject type, List<String> sides, JsonObject sources, String token) {
        int id = 900000 + (int) d.next();
        JsonObject design = o("id", id, "constructor", true, "product_type", s(type, "alias"), "title", s(type, "name"),
                "sides", sides, "sources", sources, "design_token", token.isEmpty() ? null : token, "created_at", Data.now());
        d.designs.put(id, design);
        return design;
    }

    /** CartItemRealm (field names as the Realm model has them). */
    private static JsonObject cartItemRealm(Data d, Data.Line l) {
        return o("id", 0, "design", i(l.design, "id"), "product_type", s(l.type, "alias"), "count", l.count,
                "size", s(l.size, "alias"), "sizeName", s(l.size, "name"), "color", s(l.color, "alias"), "colorName", s(l.color, "name"),
                "type", l.kind, "price", l.price, "old_price", l.oldPrice, "sides", d.sides(l.design, l.type, l.color),
                "title", d.title(l), "category", s(l.type, "alias"), "main_side_position", 0, "designerType", "c".equals(l.kind) ? 2 : 1);
    }

    /** CartItem of check-storage answers and of orders. */
    private static JsonObject cartItem(Data d, Data.Line l, boolean ordered) {
        boolean c = "c".equals(l.kind);
        return o("id", l(l.source, "id"), "title", d.title(l), "product_type", s(l.type, "alias"), "design", i(l.design, "id"),
                "size", s(l.size, "alias"), "size_name", s(l.size, "name"), "color", s(l.color, "alias"), "color_name", s(l.color, "name"),
                "count", l.count, "price", ordered ? l.discounted : l.price, "type", c ? "constructor" : null, "in_stock", l.inStock,
                "sides", d.sides(l.design, l.type, l.color), "main_side_position", 0, "is_reviewed", false,
                "design_token", c ? l.design.get("design_token") : null, "print_fields", c ? l.design.get("sides") : null);
    }

    // ------------------------------------------------------------------ deliveries

    /** Delivery methods for a country and city; costs from the seed, courier free from a cart sum, pickup points of the city. */
    static JsonArray deliveries(Data d, String country, String city, List<Data.Line> lines) {
        int sum = 0, days = 0;
        for (Data.Line l : lines) {
            sum += l.price * l.count;
            days = Math.max(days, i(l.type, "production_days") + ("c".equals(l.kind) ? 1 : 0));
        }
        if (days == 0) days = 2;
        JsonArray out = new JsonArray();
        for (JsonElement e : d.shop.getAsJsonArray("deliveries")) {
            JsonObject del = e.getAsJsonObject();
            if (!Data.has(del, "countries", country)) continue;
            JsonArray points = new JsonArray();
            int cost = i(del, "cost");
            JsonObject duration = del.has("duration") ? del.getAsJsonObject("duration") : null;
            if ("PICKUP".equals(s(del, "group"))) {
                int min = Integer.MAX_VALUE, dmin = Integer.MAX_VALUE, dmax = 0;
                for (JsonElement p : d.shop.getAsJsonArray("pickup_points")) {
                    if (!s(p, "city").equalsIgnoreCase(city)) continue;
                    JsonObject point = p.getAsJsonObject().deepCopy();
                    point.remove("city");
                    point.add("distance", null);
                    points.add(point);
                    min = Math.min(min, i(point, "cost"));
                    dmin = Math.min(dmin, i(point.getAsJsonObject("duration"), "min"));
                    dmax = Math.max(dmax, i(point.getAsJsonObject("duration"), "max"));
                }
                if (points.size() == 0) continue;
                cost = min;
                duration = o("min", dmin, "max", dmax, "type", "day");
            } else {
                if (del.has("cities") && !Data.has(del, "cities", city)) continue;
                if (del.has("city_cost") && del.getAsJsonObject("city_cost").has(city)) cost = i(del.getAsJsonObject("city_cost"), city);
                if (del.has("free_from") && sum >= i(del, "free_from")) cost = 0;
            }
            out.add(o("id", i(del, "id"), "title", s(del, "title"), "alias", s(del, "alias"), "cost", cost, "duration", duration,
                    "allowed_payments", del.get("allowed_payments"), "pickup_points", points, "productions", o("max", days),
                    "tracking_url", del.get("tracking_url"), "group", s(del, "group")));
        }
        return out;
    }

    // ------------------------------------------------------------------ orders

    private static JsonObject receiverAddress(JsonObject receiver) {
        return receiver.has("address") && receiver.get("address").isJsonObject() ? receiver.getAsJsonObject("address") : new JsonObject();
    }

    static String email(JsonObject order) {
        return s(order.getAsJsonObject("receiver"), "email").trim();
    }

    /** Checks an OrderCreateData against catalog, stock, deliveries, payments, promo code and certificate; builds the Order. */
    static JsonObject create(Data d, JsonObject b, JsonObject user, boolean live) {
        List<Data.Line> lines = d.lines(b.get("cart"));
        if (lines.isEmpty()) throw invalid("Корзина пуста");
        JsonObject receiver = b.has("receiver") && b.get("receiver").isJsonObject() ? b.getAsJsonObject("receiver") : new JsonObject();
        if (!s(receiver, "email").matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) throw invalid("Укажите e-mail получателя");
        if (s(receiver, "first_name", "firstName", "name").trim().isEmpty()) throw invalid("Укажите имя получателя");
        if (s(receiver, "phone").replaceAll("\\D", "").length() < 7) throw invalid("Укажите телефон получателя");
        JsonObject address = receiverAddress(receiver);
        // The app reads every field of the receiver's address as a string, empty when absent (the order details).
        for (String k : new String[]{"country", "city", "region", "region_type", "postcode", "address"}) address.addProperty(k, s(address, k));
        receiver.add("address", address);
        JsonArray offered = deliveries(d, s(address, "country"), s(address, "city"), lines);
        JsonObject delivery = Data.find(offered, "alias", s(b, "delivery"));
        // A pickup order names the chosen point's own delivery (its delivery_alias) rather than the merged pickup method.
        for (JsonElement e : offered) {
            JsonObject p = Data.find(e.getAsJsonObject().getAsJsonArray("pickup_points"), "id", s(b, "pickup_point_id"));
            if (delivery == null && p != null && s(p, "delivery_alias").equals(s(b, "delivery"))) delivery = e.getAsJsonObject();
        }
        if (delivery == null) throw invalid("Способ доставки недоступен для адреса: " + s(address, "country") + ", " + s(address, "city"));
        int deliveryCost = i(delivery, "cost");
        JsonArray allowed = delivery.getAsJsonArray("allowed_payments");
        JsonObject point = null;
        if ("PICKUP".equals(s(delivery, "group"))) {
            point = Data.find(delivery.getAsJsonArray("pickup_points"), "id", s(b, "pickup_point_id"));
            if (point == null) throw invalid("Выберите пункт выдачи");
            deliveryCost = i(point, "cost");
            allowed = point.getAsJsonArray("allowed_payments");
        } else if (s(address, "address").trim().isEmpty()) {
            throw invalid("Укажите адрес доставки");
        }
        JsonObject payment = Data.find(d.shop.getAsJsonArray("payments"), "alias", s(b, "payment_alias"));
        if (payment == null || !Data.has(o("a", allowed), "a", s(payment, "id"))) throw invalid("Способ оплаты недоступен для выбранной доставки");
        for (Data.Line l : lines) if (live && !l.inStock) throw invalid("Недостаточно товара на складе: " + d.title(l) + ", " + s(l.color, "name") + ", " + s(l.size, "name"));
        JsonArray certs = b.has("certificates") && b.get("certificates").isJsonArray() ? b.getAsJsonArray("certificates") : new JsonArray();
        String certificate = certs.size() > 0 ? certs.get(0).getAsString() : null;
        Data.Calc calc = d.new Calc(lines, s(b, "promo_code", "promocode"), certificate, deliveryCost);
        if (calc.promoReasons.size() > 0) throw invalid(s(calc.promoReasons.get(0), "message"));
        if (calc.certificateReasons.size() > 0) throw invalid(s(calc.certificateReasons.get(0), "message"));
        int full = 0, goods = 0;
        JsonArray cart = new JsonArray();
        for (Data.Line l : lines) {
            full += l.price * l.count;
            goods += l.discounted * l.count;
            JsonObject item = cartItem(d, l, true);
            item.addProperty("id", d.next() + 3000);
            cart.add(item);
        }
        // The payment's discount comes off the goods' total once, truncated as the checkout form shows it.
        goods = (int) (((100 - i(payment, "discount")) / 100.0f) * goods);
        int cert = Math.min(calc.certificateDiscount, goods + deliveryCost);
        JsonArray usedCerts = new JsonArray();
        if (live) {
            for (Data.Line l : lines) if (d.stock.containsKey(l.stockKey())) d.stock.put(l.stockKey(), d.stock.get(l.stockKey()) - l.count);
            if (cert > 0) calc.certificate.addProperty("balance", i(calc.certificate, "balance") - cert);
        }
        if (cert > 0) usedCerts.add(o("code", s(calc.certificate, "code").toUpperCase(), "amount", cert));
        long userId = user != null ? l(user, "id") : 0;
        String status = "PREPAY".equals(s(payment, "alias")) ? WAITING_PAYMENT : WAITING_CONFIRM;
        JsonObject del = delivery.deepCopy();
        del.add("pickup_points", point == null ? new JsonArray() : CatalogApi.o2a(point));
        JsonObject order = o("id", d.orders.isEmpty() ? 100001 : java.util.Collections.max(d.orders.keySet()) + 1, "user_id", userId > 0 ? userId : null, "status", status, "created_at", Data.now(),
                "promo_code", calc.promoApplied ? s(b, "promo_code", "promocode").toUpperCase() : null, "certificates", usedCerts,
                "certificate_discount", cert, "delivery_cost", deliveryCost - Math.max(0, cert - goods),
                "items_cost", goods - Math.min(cert, goods), "discount", full - goods,
                "payment", payment, "paid", false, "receiver", receiver, "cart", cart,
                "statuses_history", new JsonArray(), "tracking", new JsonArray(), "tracking_id", null, "delivery", del,
                "pickup_point_id", point == null ? null : l(point, "id"), "client", b.get("client"), "partner", b.get("partner"));
        setStatus(order, status, "Заказ оформлен");
        return order;
    }

    static void setStatus(JsonObject order, String status, String comment) {
        JsonArray history = order.getAsJsonArray("statuses_history");
        history.add(o("old_value", history.size() == 0 ? null : s(order, "status"), "new_value", status, "updated_at", Data.now(), "commentary", comment));
        order.addProperty("status", status);
    }

    /** The Order as answered: is_reviewed of each item follows the reviews left for this order. */
    static JsonObject view(Data d, JsonObject order) {
        JsonObject out = order.deepCopy();
        for (JsonElement it : out.getAsJsonArray("cart")) {
            boolean reviewed = false;
            for (JsonObject rv : d.reviews) {
                reviewed |= l(rv, "order_id") == l(order, "id") && s(rv, "producttype_id").equals(s(it, "product_type")) && i(rv, "theme_id") == i(it, "design");
            }
            it.getAsJsonObject().addProperty("is_reviewed", reviewed);
        }
        return out;
    }

    /** ShortOrder: id, user_id, status, promo_code, delivery_cost, items_cost, discount, receiver, created_at,
     *  need_to_create_review (delivered with an item not yet reviewed). */
    static JsonObject shortOrder(Data d, JsonObject order) {
        boolean toReview = false;
        if (DELIVERED.equals(s(order, "status"))) for (JsonElement it : view(d, order).getAsJsonArray("cart")) toReview |= !it.getAsJsonObject().get("is_reviewed").getAsBoolean();
        return o("id", i(order, "id"), "user_id", order.get("user_id"), "status", s(order, "status"), "promo_code", order.get("promo_code"),
                "delivery_cost", i(order, "delivery_cost"), "items_cost", i(order, "items_cost"), "discount", i(order, "discount"),
                "receiver", order.get("receiver"), "created_at", s(order, "created_at"), "need_to_create_review", toReview);
    }

    /** An order of people.json: created through the same checks (stock kept), then given its dates, history and tracking. */
    static void seedOrder(Data d, JsonObject seed) {
        JsonObject user = seed.has("user_id") ? d.users.get(l(seed, "user_id")) : null;
        JsonObject order = create(d, seed, user, false);
        order.addProperty("id", i(seed, "id"));
        order.addProperty("created_at", s(seed, "created_at"));
        JsonArray history = new JsonArray();
        String old = null;
        for (JsonElement h : seed.getAsJsonArray("history")) {
            JsonArray x = h.getAsJsonArray();
            if (!Data.has(d.shop, "statuses", x.get(0).getAsString())) throw new IllegalStateException("Unknown order status " + x.get(0));
            history.add(o("old_value", old, "new_value", x.get(0).getAsString(), "updated_at", x.get(1).getAsString(), "commentary", x.size() > 2 ? x.get(2).getAsString() : null));
            old = x.get(0).getAsString();
        }
        order.add("statuses_history", history);
        order.addProperty("status", old);
        order.addProperty("paid", seed.has("paid") && seed.get("paid").getAsBoolean());
        order.add("tracking_id", seed.get("tracking_id"));
        if (seed.has("tracking")) order.add("tracking", seed.get("tracking"));
        d.orders.put(i(order, "id"), order);
    }
}
