// Stand-in for the shop's servers: carts (items, totals from catalog prices, merge into a user's cart) and favorites.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.UUID;

import static stubserver.Data.fail;
import static stubserver.Data.i;
import static stubserver.Data.l;
import static stubserver.Data.o;
import static stubserver.Data.ok;
import static stubserver.Data.s;
import static stubserver.StubServer.API;
import static stubserver.StubServer.USER;

final class CartApi {

    static void register(StubServer s) {
        Data d = s.data;
        // ---- carts
        s.on("POST", "/cart", API, r -> {
            JsonObject b = r.obj();
            long userId = l(b, "user_id");
            if (userId > 0 && (r.user == null || l(r.user, "id") != userId)) throw fail(403, "Нельзя создать корзину другого пользователя");
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            JsonObject cart = o("id", id, "user_id", userId > 0 ? userId : null, "promocode", null, "push_token", null,
                    "platform", null, "items", new JsonArray(), "created_at", Data.now(), "updated", 0L);
            apply(cart, b);
            d.carts.put(id, cart);
            if (userId > 0) d.users.get(userId).addProperty("cart_id", id);
            return ok(shortCart(cart));
        });
        s.on("GET", "/cart/{id}", API, r -> {
            JsonObject cart = cart(d, r);
            return StubServer.Res.json(200, ok(shortCart(cart))).header("Last-Modified", Data.httpDate(l(cart, "updated")));
        });
        s.on("PUT", "/cart/{id}", API, r -> {
            JsonObject cart = cart(d, r), b = r.obj();
            long userId = l(b, "user_id");
            if (userId > 0 && (r.user == null || l(r.user, "id") != userId)) throw fail(403, "Нельзя передать корзину другому пользователю");
            apply(cart, b);
            if (userId > 0) {
                cart.addProperty("user_id", userId);
                d.users.get(userId).addProperty("cart_id", s(cart, "id"));
            }
            return ok(shortCart(cart));
        });
        s.on("DELETE", "/cart/{id}", API, r -> {
            JsonObject cart = cart(d, r);
            d.carts.remove(s(cart, "id"));
            for (JsonObject u : d.users.values()) if (s(u, "cart_id").equals(s(cart, "id"))) u.remove("cart_id");
            return ok("Корзина удалена");
        });
        s.on("GET", "/cart/{id}/full", API, r -> ok(fullCart(d, cart(d, r))));
        s.on("GET", "/cart/{id}/item", API, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement it : cart(d, r).getAsJsonArray("items")) out.add(itemInCart(d, it.getAsJsonObject()));
            return ok(out);
        });
        s.on("POST", "/cart/{id}/item", API, r -> {
            JsonObject cart = cart(d, r);
            Data.Line l = d.line(r.obj());
            JsonObject same = null;
            for (JsonElement it : cart.getAsJsonArray("items")) {
                JsonObject x = it.getAsJsonObject();
                if (i(x, "design") == i(l.design, "id") && s(x, "product").equals(s(l.type, "alias")) && s(x, "type").equals(l.kind)
                        && s(x, "color").equals(s(l.color, "alias")) && s(x, "size").equals(s(l.size, "alias"))) same = x;
            }
            if (same != null) {
                same.addProperty("amount", i(same, "amount") + l.count);
                same.addProperty("updated_at", Data.now());
            } else {
                same = o("id", d.next() + 5000, "design", i(l.design, "id"), "product", s(l.type, "alias"), "type", l.kind,
                        "color", s(l.color, "alias"), "size", s(l.size, "alias"), "amount", l.count, "created_at", Data.now(), "updated_at", Data.now());
                cart.getAsJsonArray("items").add(same);
            }
            touch(cart);
            return ok(itemInCart(d, same));
        });
        s.on("PUT", "/cart/{id}/item/{item}", API, r -> {
            JsonObject cart = cart(d, r), item = item(cart, r.p(2)), b = r.obj();
            JsonObject merged = item.deepCopy();
            JsonObject attrs = b.has("attributes") && b.get("attributes").isJsonObject() ? b.getAsJsonObject("attributes") : new JsonObject();
            for (String k : new String[]{"color", "size"}) if (!s(attrs, k).isEmpty()) merged.addProperty(k, s(attrs, k));
            if (i(b, "amount") > 0) merged.addProperty("amount", i(b, "amount"));
            Data.Line l = d.line(merged);
            item.addProperty("color", s(l.color, "alias"));
            item.addProperty("size", s(l.size, "alias"));
            item.addProperty("amount", l.count);
            item.addProperty("updated_at", Data.now());
            touch(cart);
            return ok(itemInCart(d, item));
        });
        s.on("DELETE", "/cart/{id}/item/{item}", API, r -> {
            JsonObject cart = cart(d, r), item = item(cart, r.p(2));
            cart.getAsJsonArray("items").remove(item);
            touch(cart);
            return ok("Товар удалён из корзины");
        });
        s.on("GET", "/user-cart", API | USER, r -> {
            JsonObject cart = d.carts.get(s(r.user, "cart_id"));
            return ok(cart == null ? null : shortCart(cart));
        });
        s.on("POST", "/user-cart/{id}", API | USER, r -> {
            JsonObject src = cart(d, r), mine = d.carts.get(s(r.user, "cart_id"));
            if (mine == null || mine == src) {
                src.addProperty("user_id", l(r.user, "id"));
                r.user.addProperty("cart_id", s(src, "id"));
                touch(src);
                return ok(shortCart(src));
            }
            for (JsonElement it : src.getAsJsonArray("items")) {
                JsonObject x = it.getAsJsonObject(), same = null;
                for (JsonElement m : mine.getAsJsonArray("items")) {
                    JsonObject y = m.getAsJsonObject();
                    if (i(x, "design") == i(y, "design") && s(x, "product").equals(s(y, "product")) && s(x, "type").equals(s(y, "type"))
                            && s(x, "color").equals(s(y, "color")) && s(x, "size").equals(s(y, "size"))) same = y;
                }
                if (same != null) same.addProperty("amount", i(same, "amount") + i(x, "amount"));
                else mine.getAsJsonArray("items").add(x);
            }
            if (s(mine, "promocode").isEmpty() && !s(src, "promocode").isEmpty()) mine.add("promocode", src.get("promocode"));
            d.carts.remove(s(src, "id"));
            touch(mine);
            return ok(shortCart(mine));
        });

        // ---- favorites
        s.on("GET", "/user-favorite", API | USER, r -> {
            JsonObject fav = d.favorites.get(s(r.user, "favorite_id"));
            return ok(fav == null ? null : favorite(fav));
        });
        s.on("POST", "/favorite", API, r -> {
            long userId = l(r.obj(), "user_id");
            if (userId > 0 && (r.user == null || l(r.user, "id") != userId)) throw fail(403, "Нельзя создать избранное другого пользователя");
            JsonObject fav = userId > 0 ? d.favorites.get(s(r.user, "favorite_id")) : null;
            if (fav == null) {
                String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                fav = o("id", id, "user_id", userId > 0 ? userId : null, "items", new JsonArray());
                d.favorites.put(id, fav);
                if (userId > 0) r.user.addProperty("favorite_id", id);
            }
            return ok(favoriteFull(d, fav));
        });
        s.on("GET", "/favorite/{id}/full", API, r -> ok(favoriteFull(d, favorite(d, r))));
        s.on("GET", "/favorite/{id}/item", API, r -> ok(favorite(favorite(d, r)).get("items")));
        s.on("POST", "/favorite/{id}/item", API, r -> {
            JsonObject fav = favorite(d, r), b = r.obj();
            JsonObject item = favoriteItem(d, b);
            if (find(fav, s(item, "product"), s(item, "design")) == null) {
                item.addProperty("id", d.next() + 7000);
                fav.getAsJsonArray("items").add(item);
            }
            return ok(null);
        });
        s.on("DELETE", "/favorite/{id}/item/{item}", API, r -> {
            JsonObject fav = favorite(d, r);
            for (Iterator<JsonElement> it = fav.getAsJsonArray("items").iterator(); it.hasNext(); ) {
                if (s(it.next(), "id").equals(r.p(2))) {
                    it.remove();
                    return ok("Товар удалён из избранного");
                }
            }
            throw fail(404, "Товар в избранном не найден");
        });
        s.on("POST", "/user-favorite/{id}", API | USER, r -> {
            JsonObject src = favorite(d, r), mine = d.favorites.get(s(r.user, "favorite_id"));
            if (mine == null) {
                mine = o("id", UUID.randomUUID().toString().replace("-", "").substring(0, 16), "user_id", l(r.user, "id"), "items", new JsonArray());
                d.favorites.put(s(mine, "id"), mine);
                r.user.addProperty("favorite_id", s(mine, "id"));
            }
            if (mine != src) {
                for (JsonElement it : src.getAsJsonArray("items")) {
                    if (find(mine, s(it, "product"), s(it, "design")) == null) {
                        JsonObject copy = it.getAsJsonObject().deepCopy();
                        copy.addProperty("id", d.next() + 7000);
                        mine.getAsJsonArray("items").add(copy);
                    }
                }
            }
            return ok(favorite(mine));
        });
    }

    // ------------------------------------------------------------------ carts

    /** The cart of the path; a user's cart is seen only with that user's token. */
    private static JsonObject cart(Data d, StubServer.Req r) {
        JsonObject cart = d.carts.get(r.p(1));
        if (cart == null || (l(cart, "user_id") > 0 && (r.user == null || l(r.user, "id") != l(cart, "user_id")))) {
            throw fail(404, "Корзина не найдена");
        }
        return cart;
    }

    private static JsonObject item(JsonObject cart, String id) {
        for (JsonElement it : cart.getAsJsonArray("items")) if (s(it, "id").equals(id)) return it.getAsJsonObject();
        throw fail(404, "Товар в корзине не найден");
    }

    private static void apply(JsonObject cart, JsonObject b) {
        for (String k : new String[]{"promocode", "push_token", "platform"}) {
            if (b.has(k)) cart.add(k, b.get(k));
        }
        touch(cart);
    }

    private static void touch(JsonObject cart) {
        cart.addProperty("updated", Data.nextStamp(l(cart, "updated")));
    }

    private static JsonObject shortCart(JsonObject cart) {
        return o("id", s(cart, "id"), "user_id", cart.get("user_id"));
    }

    /** ItemInCart: id, amount, design, product, price (from the catalog), attributes {type, color, size}. */
    private static JsonObject itemInCart(Data d, JsonObject it) {
        Data.Line l = d.line(it);
        return o("id", l(it, "id"), "amount", i(it, "amount"), "design", i(it, "design"), "product", s(it, "product"), "price", l.price,
                "attributes", o("type", s(it, "type"), "color", s(it, "color"), "size", s(it, "size")));
    }

    /** FullInfoAboutItemsInCart: items with prices after the cart's promo code, sums and the discounts applied. */
    static JsonObject fullCart(Data d, JsonObject cart) {
        java.util.List<Data.Line> lines = new java.util.ArrayList<>();
        for (JsonElement it : cart.getAsJsonArray("items")) lines.add(d.line(it.getAsJsonObject()));
        Data.Calc calc = d.new Calc(lines, s(cart, "promocode"), null, 0);
        JsonArray items = new JsonArray();
        boolean all = true;
        for (Data.Line l : lines) {
            JsonObject it = l.source;
            all &= l.inStock;
            items.add(o("id", l(it, "id"), "amount", l.count, "title", d.title(l), "price", l.discounted,
                    "old_price", l.discounted < l.price ? l.price : l.oldPrice, "onStorage", l.inStock,
                    "created_at", s(it, "created_at"), "updated_at", s(it, "updated_at"), "design", String.valueOf(i(l.design, "id")),
                    "product", o("tkey", s(l.type, "alias"), "title", s(l.type, "name")),
                    "attributes", o("type", l.kind, "color", s(l.color, "alias"), "size", s(l.size, "alias")),
                    "sides", d.sides(l.design, l.type, l.color), "is_fullprint", i(l.type, "is_fullprint") == 1));
        }
        JsonObject calcJson = calc.json();
        return o("id", s(cart, "id"), "order_sum", calc.sum, "discount_sum", calc.discount, "promocode", cart.get("promocode"),
                "onStorage", all, "appliedDiscounts", calcJson.get("appliedDiscounts"),
                "promocode_description", calcJson.get("promocode_description").isJsonObject() ? calcJson.get("promocode_description") : null,
                "items", items);
    }

    // ------------------------------------------------------------------ favorites

    private static JsonObject favorite(Data d, StubServer.Req r) {
        JsonObject fav = d.favorites.get(r.p(1));
        if (fav == null || (l(fav, "user_id") > 0 && (r.user == null || l(r.user, "id") != l(fav, "user_id")))) {
            throw fail(404, "Избранное не найдено");
        }
        return fav;
    }

    private static JsonObject find(JsonObject fav, String product, String design) {
        for (JsonElement it : fav.getAsJsonArray("items")) {
            if (s(it, "product").equals(product) && s(it, "design").equals(design)) return it.getAsJsonObject();
        }
        return null;
    }

    /** A FavoriteItem checked against the catalog: product (type alias), design, attributes {type, size, color}. */
    private static JsonObject favoriteItem(Data d, JsonObject b) {
        JsonObject attrs = b.has("attributes") && b.get("attributes").isJsonObject() ? b.getAsJsonObject("attributes") : new JsonObject();
        String product = s(b, "product"), design = s(b, "design");
        JsonObject type = d.types.get(product);
        JsonObject des = d.designs.get(Data.num(design));
        if (type == null) throw Data.invalid("Неизвестный тип товара: " + product);
        if (des == null) throw Data.invalid("Дизайн " + design + " не найден");
        if (des.has("constructor") ? !s(des, "product_type").equals(product) : !Data.has(des, "product_types", product)) {
            throw Data.invalid("Дизайн " + design + " не печатается на товаре «" + s(type, "name") + "»");
        }
        String kind = Data.first(s(attrs, "type"), des.has("constructor") ? "c" : "p");
        return o("id", null, "product", product, "design", design,
                "attributes", o("type", kind, "size", attrs.get("size"), "color", attrs.get("color")));
    }

    private static JsonObject favorite(JsonObject fav) {
        return o("id", s(fav, "id"), "items", fav.get("items").deepCopy());
    }

    /** FavoriteFullInfo: items with product, title, price and pictures for the chosen (or default) colour and size. */
    private static JsonObject favoriteFull(Data d, JsonObject fav) {
        JsonArray items = new JsonArray();
        for (JsonElement e : fav.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject(), attrs = it.getAsJsonObject("attributes");
            JsonObject type = d.types.get(s(it, "product")), design = d.designs.get(i(it, "design"));
            JsonObject color = d.color(s(attrs, "color")), size = d.size(s(attrs, "size"));
            if (color == null || !Data.has(type, "colors", s(color, "id"))) {
                color = d.color(s(design, "default_color"));
                if (color == null || !Data.has(type, "colors", s(color, "id"))) color = d.colors.get(type.getAsJsonArray("colors").get(0).getAsString());
            }
            if (size == null || !Data.has(type, "sizes", s(size, "id"))) size = d.sizes.get(type.getAsJsonArray("sizes").get(0).getAsString());
            Data.Line l = d.line(o("design", i(design, "id"), "product_type", s(type, "alias"), "color", s(color, "alias"),
                    "size", s(size, "alias"), "type", design.has("constructor") ? "c" : "p"));
            // The favorites screen takes an old price that differs from the price for a discount: an undiscounted item's is its price.
            items.add(o("id", l(it, "id"), "product", o("tkey", s(type, "alias"), "title", s(type, "name")), "price", l.price,
                    "old_price", l.oldPrice > 0 ? l.oldPrice : l.price, "title", d.title(l), "sides", d.sides(design, type, color), "attributes", attrs,
                    "design", s(it, "design")));
        }
        return o("id", s(fav, "id"), "items", items);
    }
}
