// Stand-in for Google Analytics hit builders: build the Measurement Protocol parameter map of a screen view or an event, with enhanced-ecommerce products, impressions and actions.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder<T>> {

        private final Map<String, String> params = new HashMap<>();
        private final List<Product> products = new ArrayList<>();
        private final Map<String, List<Product>> impressions = new LinkedHashMap<>();
        private ProductAction productAction;

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        /**
         * This is package-private here, so code outside this package cannot set raw hit
         * parameters, while the library's HitBuilder.set is public.
         */
        T set(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return self();
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        public T addProduct(Product product) {
            products.add(product);
            return self();
        }

        public T addImpression(Product product, String impressionList) {
            String list = impressionList == null ? "" : impressionList;
            List<Product> listed = impressions.get(list);
            if (listed == null) {
                listed = new ArrayList<>();
                impressions.put(list, listed);
            }
            listed.add(product);
            return self();
        }

        public T setProductAction(ProductAction action) {
            productAction = action;
            return self();
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(params);
            if (productAction != null) {
                hit.putAll(productAction.build());
            }
            for (int i = 0; i < products.size(); i++) {
                hit.putAll(products.get(i).build("&pr" + (i + 1)));
            }
            int listIndex = 0;
            for (Map.Entry<String, List<Product>> entry : impressions.entrySet()) {
                listIndex++;
                hit.put("&il" + listIndex + "nm", entry.getKey());
                List<Product> listed = entry.getValue();
                for (int i = 0; i < listed.size(); i++) {
                    hit.putAll(listed.get(i).build("&il" + listIndex + "pi" + (i + 1)));
                }
            }
            return hit;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {

        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }
}
