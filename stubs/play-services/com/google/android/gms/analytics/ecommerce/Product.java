// Stand-in for Google Analytics enhanced ecommerce: a product's fields, written into a hit under the prefix the hit builder gives.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {

    private final Map<String, String> fields = new HashMap<>();

    private Product put(String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
        return this;
    }

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("nm", name);
    }

    public Product setCategory(String category) {
        return put("ca", category);
    }

    public Product setVariant(String variant) {
        return put("va", variant);
    }

    public Product setPosition(int position) {
        return put("ps", String.valueOf(position));
    }

    public Product setPrice(double price) {
        return put("pr", String.valueOf(price));
    }

    public Product setQuantity(int quantity) {
        return put("qt", String.valueOf(quantity));
    }

    /** Stand-in only, used by HitBuilders: the fields with the given prefix, e.g. &pr1id. */
    public Map<String, String> build(String prefix) {
        Map<String, String> built = new HashMap<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            built.put(prefix + field.getKey(), field.getValue());
        }
        return built;
    }
}
