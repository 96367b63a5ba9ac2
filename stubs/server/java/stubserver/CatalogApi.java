// Stand-in for the shop's servers: catalog (tags, structure, product types, references, items with filters, paging and
// sort, item, suggest), constructor templates, the pattern menu and the banner placements.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stubserver.Data.fail;
import static stubserver.Data.has;
import static stubserver.Data.i;
import static stubserver.Data.o;
import static stubserver.Data.s;
import static stubserver.StubServer.API;
import static stubserver.StubServer.RAW;

final class CatalogApi {

    static void register(StubServer s) {
        Data d = s.data;
        s.on("GET", "/catalog/tags", API, r -> dated(d, filters(d.catalog.getAsJsonArray("tags"))));
        s.on("GET", "/catalog/structure", API, r -> dated(d, filters(d.catalog.getAsJsonArray("structure"))));
        s.on("GET", "/catalog/products", API, r -> dated(d, products(d)));
        s.on("GET", "/catalog/references", API, r -> dated(d, references(d, "associative".equals(r.q("output")))));
        s.on("GET", "/catalog/items", API, r -> items(d, r));
        s.on("GET", "/catalog/item/{id}", API, r -> {
            JsonObject item = storeItem(d, r.p(1));
            if (item == null) throw fail(404, "Товар не найден");
            return item;
        });
        s.on("GET", "/catalog/suggest", API, r -> suggest(d, r.q("query"), "1".equals(r.q("cleanup"))));
        s.on("GET", "/catalog/templates/{id}", API, r -> template(d, r.p(1)));
        s.on("GET", "/shop/menus/{id}", API, r -> {
            if (!"482".equals(r.p(1))) throw fail(404, "Меню не найдено");
            JsonArray items = new JsonArray();
            // description: the preview picture the pattern list loads (the pattern's image, halved)
            for (JsonElement p : d.catalog.getAsJsonArray("patterns")) {
                items.add(o("id", i(p, "id"), "is_new", p.getAsJsonObject().get("is_new"), "title", s(p, "title"),
                        "description", s(p, "image") + "?small", "action", o("href", s(p, "image"))));
            }
            return o("id", 482, "title", "Узоры", "items", items);
        });
        s.on("GET", "/promo/placement/{placement}/banners", API | RAW, r -> {
            JsonElement list = d.catalog.getAsJsonObject("banners").get(r.p(1));
            if (list == null) throw fail(404, "Баннерное место не найдено");
            JsonArray out = new JsonArray();
            for (JsonElement b : list.getAsJsonArray()) {
                out.add(o("path", s(b, "path"), "width", i(b, "width"), "height", i(b, "height"), "position", i(b, "position"),
                        "action", o("href", s(b, "href")).toString()));
            }
            return out;
        });
    }

    private static StubServer.Res dated(Data d, JsonElement body) {
        return StubServer.Res.json(200, body).header("Last-Modified", Data.httpDate(d.catalogModified));
    }

    /** Tag and category rows (FilterRealm): id, parent ("" for a root), position, title, description. */
    private static JsonArray filters(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement f : rows) {
            out.add(o("id", s(f, "id"), "parent", s(f, "parent"), "position", i(f, "position"), "title", s(f, "title"),
                    "description", s(f, "description")));
        }
        return out;
    }

    // ------------------------------------------------------------------ product types for the constructor

    /** ProductRealm: groups and product types with print fields and variants (colour × size) with layered sides. */
    private static JsonObject products(Data d) {
        JsonArray items = new JsonArray();
        for (JsonObject t : d.types.values()) {
            JsonArray variants = new JsonArray();
            int position = 0;
            for (JsonElement c : t.getAsJsonArray("colors")) {
                for (JsonElement z : t.getAsJsonArray("sizes")) {
                    JsonArray sides = new JsonArray();
                    int sidePos = 0;
                    for (JsonElement f : t.getAsJsonArray("print_fields")) {
                        String layer = "/img/layers/" + s(t, "alias") + "_" + s(d.colors.get(c.getAsString()), "alias") + "_" + s(f, "alias");
                        sides.add(o("print_field", s(f, "alias"), "position", sidePos++, "layers", o2a(
                                o("file", layer + "_bg_1000x1000.png", "type", "background", "position", 0),
                                o("file", layer + "_fg_1000x1000.png", "type", "foreground", "position", 1))));
                    }
                    variants.add(o("position", position++, "price", i(t, "price") + i(t.getAsJsonObject("size_extra"), z.getAsString()),
                            "relations", o2a(o("id", c.getAsString(), "name", "color"), o("id", z.getAsString(), "name", "size")),
                            "sides", sides));
                }
            }
            items.add(o("id", i(t, "id"), "alias", s(t, "alias"), "name", s(t, "name"), "sex", i(t, "sex"), "price", i(t, "price"),
                    "position", i(t, "position"), "main_constructor_image", "/img/types/" + s(t, "alias") + "_600x600.png",
                    "is_fullprint", i(t, "is_fullprint"), "has_base_color", i(t, "has_base_color"),
                    "external_attributes", t.get("external_attributes"), "print_fields", t.get("print_fields"), "variants", variants));
        }
        return o("groups", d.catalog.get("groups"), "items", items);
    }

    private static JsonObject references(Data d, boolean associative) {
        JsonObject out = new JsonObject();
        String[] names = {"color", "size", "sex"};
        List<java.util.Map<String, JsonObject>> maps = java.util.Arrays.asList(d.colors, d.sizes, d.sexes);
        for (int k = 0; k < names.length; k++) {
            if (associative) {
                JsonObject m = new JsonObject();
                maps.get(k).forEach(m::add);
                out.add(names[k], m);
            } else {
                out.add(names[k], Data.j(maps.get(k).values()));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ items

    /** Catalog items are designs printed on product types: id "design_type", e.g. "101_tshirt". */
    private static List<JsonObject[]> allItems(Data d) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject design : d.designs.values()) {
            if (design.has("constructor")) continue;
            for (JsonElement t : design.getAsJsonArray("product_types")) out.add(new JsonObject[]{design, d.types.get(t.getAsString())});
        }
        return out;
    }

    private static StubServer.Res items(Data d, StubServer.Req r) {
        String category = r.q("filter[category]"), tag = r.q("filter[tag]"), search = r.q("filter[search]"), sex = r.q("filter[sex]");
        List<JsonObject[]> found = new ArrayList<>();
        for (JsonObject[] item : allItems(d)) {
            JsonObject design = item[0], type = item[1];
            if (category != null && !under(d.catalog.getAsJsonArray("structure"), s(type, "alias"), category)) continue;
            if (tag != null) {
                boolean any = false;
                for (JsonElement t : design.getAsJsonArray("tags")) any |= under(d.catalog.getAsJsonArray("tags"), t.getAsString(), tag);
                if (!any) continue;
            }
            if (sex != null) {
                JsonObject wanted = d.sexes.get(sex);
                for (JsonObject x : d.sexes.values()) if (s(x, "alias").equalsIgnoreCase(sex)) wanted = x;
                if (wanted == null) continue;
                String typeSex = s(type, "sex");
                if (!typeSex.equals(s(wanted, "id")) && !"unisex".equals(s(d.sexes.get(typeSex), "alias"))) continue;
            }
            if (search != null && !matches(d, design, type, search)) continue;
            found.add(item);
        }
        String sort = String.valueOf(r.q("sort"));
        Comparator<JsonObject[]> order = Comparator.comparingInt(x -> i(x[0], "position") * 100 + i(x[1], "position"));
        if (sort.equals("sell")) order = Comparator.<JsonObject[]>comparingInt(x -> -i(x[0], "sales")).thenComparing(order);
        if (sort.equals("new")) order = Comparator.<JsonObject[], String>comparing(x -> s(x[0], "created_at")).reversed().thenComparing(order);
        if (sort.equals("price") || sort.equals("-price")) {
            Comparator<JsonObject[]> byPrice = Comparator.comparingInt(x -> i(shortItem(d, x[0], x[1]), "price"));
            order = (sort.startsWith("-") ? byPrice.reversed() : byPrice).thenComparing(order);
        }
        found.sort(order);
        int offset = Math.max(0, Data.num(r.q("offset")));
        String limitText = r.q("limit");
        int limit = limitText == null ? 36 : Math.max(0, Math.min(100, Data.num(limitText)));
        JsonArray page = new JsonArray();
        for (int k = offset; k < found.size() && k < offset + limit; k++) page.add(shortItem(d, found.get(k)[0], found.get(k)[1]));
        return StubServer.Res.json(200, page).header("X-Pagination-Total-Count", String.valueOf(found.size()));
    }

    /** True when id is the filter itself or one of its descendants in the tree. */
    private static boolean under(JsonArray tree, String id, String filter) {
        for (int guard = 0; id != null && !id.isEmpty() && guard < 10; guard++) {
            if (id.equals(filter)) return true;
            JsonObject row = Data.find(tree, "id", id);
            id = row == null ? null : s(row, "parent");
        }
        return false;
    }

    private static String norm(String text) {
        return text.toLowerCase(new Locale("ru")).replace('ё', 'е');
    }

    private static boolean matches(Data d, JsonObject design, JsonObject type, String query) {
        if (query.trim().equals(s(design, "id"))) return true;
        StringBuilder text = new StringBuilder(s(design, "title") + " " + s(design, "alias") + " " + s(type, "name") + " " + s(type, "alias"));
        for (JsonElement t : design.getAsJsonArray("tags")) text.append(' ').append(s(Data.find(d.catalog.getAsJsonArray("tags"), "id", t.getAsString()), "title"));
        String haystack = norm(text.toString());
        for (String word : norm(query).split("[\\s,.]+")) if (!word.isEmpty() && !haystack.contains(word)) return false;
        return true;
    }

    private static JsonObject[] defaults(Data d, JsonObject design, JsonObject type) {
        JsonObject color = d.color(s(design, "default_color"));
        if (color == null || !has(type, "colors", s(color, "id"))) color = d.colors.get(type.getAsJsonArray("colors").get(0).getAsString());
        JsonObject size = d.sizes.get(Data.first(s(type, "default_size"), type.getAsJsonArray("sizes").get(0).getAsString()));
        return new JsonObject[]{color, size};
    }

    private static JsonObject category(Data d, JsonObject type) {
        JsonObject row = Data.find(d.catalog.getAsJsonArray("structure"), "id", s(type, "alias"));
        return o("id", s(type, "alias"), "title", s(type, "name"), "parent", row == null ? null : s(row, "parent"));
    }

    /** ShortItem: one card of the catalog, with the default colour and size. */
    static JsonObject shortItem(Data d, JsonObject design, JsonObject type) {
        JsonObject[] def = defaults(d, design, type);
        Data.Line l = d.line(o("design", i(design, "id"), "product_type", s(type, "alias"), "color", s(def[0], "alias"),
                "size", s(def[1], "alias"), "type", "p"));
        return o("id", i(design, "id") + "_" + s(type, "alias"), "article", i(design, "id"), "title", s(design, "title"),
                "price", l.price, "old_price", l.oldPrice, "type", "p", "producttype_id", s(type, "alias"),
                "sides", d.sides(design, type, def[0]), "design_flags", o("editable", design.get("editable")), "design", i(design, "id"),
                "category", category(d, type), "state", false,
                "relations", o2a(o("name", "color", "id", s(def[0], "id")), o("name", "size", "id", s(def[1], "id"))),
                "main_side_position", 0);
    }

    /** StoreItem: the product screen's item, with every colour × size variant. */
    static JsonObject storeItem(Data d, String id) {
        String[] parts = id.split("_", 2);
        JsonObject design;
        try {
            design = d.designs.get(Integer.parseInt(parts[0]));
        } catch (NumberFormatException e) {
            return null;
        }
        if (design == null || design.has("constructor") || parts.length < 2 || !has(design, "product_types", parts[1])) return null;
        JsonObject type = d.types.get(parts[1]);
        JsonArray variants = new JsonArray();
        int position = 0;
        for (JsonElement c : type.getAsJsonArray("colors")) {
            for (JsonElement z : type.getAsJsonArray("sizes")) {
                JsonObject color = d.colors.get(c.getAsString()), size = d.sizes.get(z.getAsString());
                Data.Line l = d.line(o("design", i(design, "id"), "product_type", s(type, "alias"), "color", s(color, "alias"),
                        "size", s(size, "alias"), "type", "p"));
                variants.add(o("position", position++, "price", l.price, "old_price", l.oldPrice,
                        "relations", o2a(o("name", "color", "id", s(color, "id")), o("name", "size", "id", s(size, "id"))),
                        "sides", d.sides(design, type, color)));
            }
        }
        JsonArray tags = new JsonArray();
        for (JsonElement t : design.getAsJsonArray("tags")) {
            JsonObject row = Data.find(d.catalog.getAsJsonArray("tags"), "id", t.getAsString());
            tags.add(o("id", s(row, "id"), "title", s(row, "title"), "parent", s(row, "parent").isEmpty() ? null : s(row, "parent")));
        }
        return o("id", i(design, "id") + "_" + s(type, "alias"), "title", s(design, "title"),
                "design", o("id", i(design, "id"), "alias", s(design, "title"), "preview", "/img/designs/" + i(design, "id") + "_400x400.png",
                        "flags", o("editable", design.get("editable"))),
                "categories", o2a(category(d, type)), "tags", tags, "external_attributes", type.get("external_attributes"),
                "variants", variants);
    }

    private static JsonArray suggest(Data d, String query, boolean cleanup) {
        Set<String> out = new LinkedHashSet<>();
        if (query == null || query.trim().isEmpty()) return new JsonArray();
        String q = norm(query.trim());
        List<String> words = new ArrayList<>();
        for (JsonObject design : d.designs.values()) if (!design.has("constructor")) words.add(s(design, "title"));
        for (JsonElement t : d.catalog.getAsJsonArray("tags")) words.add(s(t, "title"));
        for (JsonObject t : d.types.values()) words.add(s(t, "name"));
        for (String w : words) if (norm(w).startsWith(q)) out.add(cleanup ? norm(w) : w);
        for (String w : words) if (norm(w).contains(q)) out.add(cleanup ? norm(w) : w);
        JsonArray a = new JsonArray();
        out.stream().limit(10).forEach(a::add);
        return a;
    }

    /** ConstructorProductTemplate of a design with a template: pages front/back with preview and SVG source. */
    private static JsonObject template(Data d, String id) {
        JsonObject t = Data.find(d.catalog.getAsJsonArray("templates"), "id", id);
        if (t == null) throw fail(404, "Шаблон не найден");
        JsonObject pages = new JsonObject();
        for (JsonElement side : t.getAsJsonArray("sides")) {
            pages.add(side.getAsString(), o("preview_url", "/img/templates/" + id + "_" + side.getAsString() + "_600x600.png",
                    "source_url", "/templates/" + id + "/" + side.getAsString() + ".svg"));
        }
        return o("id", i(t, "id"), "alias", s(t, "alias"), "title", s(t, "title"), "token", s(t, "token"), "pages", pages);
    }

    static JsonArray o2a(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
