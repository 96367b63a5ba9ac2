package stubserver;

import com.google.gson.JsonObject;

/**
 * Store tests: more designs on the running back-end stand-in, so that the catalog has a second
 * page (a page holds 36 items; the seed has 20). Copies of design 101 with ids from 900.
 */
public final class StoreCatalogData {

    private static final int FIRST_ID = 900;

    private StoreCatalogData() {
    }

    public static void addDesigns(StubServer server, int count) {
        JsonObject seed = server.data.designs.get(101);
        for (int i = 0; i < count; i++) {
            JsonObject design = seed.deepCopy();
            design.addProperty("id", FIRST_ID + i);
            design.addProperty("alias", "extra-" + i);
            design.addProperty("title", "Дополнительный дизайн " + i);
            design.addProperty("sales", 0);
            design.addProperty("position", 100 + i);
            server.data.designs.put(FIRST_ID + i, design);
        }
    }

    public static void removeDesigns(StubServer server) {
        server.data.designs.keySet().removeIf(id -> id >= FIRST_ID && id < FIRST_ID + 100);
    }
}
