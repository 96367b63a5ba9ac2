/*
 * Turns app entities such as cart items, store items, short items and catalog filters into
 * AppsFlyer in-app event parameter maps. Each public method reads ids and prices from its entity,
 * often through a wrapper class, and feeds them into a new AppsFlyerEventParamBuilder, whose build
 * result it returns. Where a wrapper returns no price, -1 is sent in its place. Lists of items are
 * flattened into lists of ids for the search and catalog events.
 */
package com.talroza.app.analytics.converters.appsflyer;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.wrappers.StoreItemWrapper;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.entities.catalog.CatalogFilter;
import com.talroza.app_v2.entities.wrapper.cart.CartItemRealmWrapper;
import com.talroza.app_v2.entities.wrapper.catalog.CatalogFilterWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AppsFlyerAnalyticsConverter {

    /**
     * Price sent when no price can be found, so the price parameter is still filled.
     */
    private static final int NOT_FOUND_VALUE = -1;

    /**
     * The quantity sent is always 1, whatever the cart item holds, and the price is read directly
     * from the cart item.
     */
    public static Map<String, Object> getMapForAddToCartEvent(CartItemRealm cartItemRealm) {
        final String itemId = new CartItemRealmWrapper(cartItemRealm).getItemId();
        final int price = cartItemRealm.getPrice();
        return AppsFlyerEventParamBuilder.instance()
                .addCurrency()
                .addContentId(itemId)
                .addQuantity()
                .addPrice(price)
                .build();
    }

    public static Map<String, Object> getMapForShowProductEvent(StoreItem storeItem) {
        Integer price = new StoreItemWrapper(storeItem).getPrice();
        // A null wrapper price becomes -1, so addPrice, which takes an int, never receives a null
        // to unbox.
        if (price == null) price = NOT_FOUND_VALUE;
        final String contentId = storeItem.getId();
        return AppsFlyerEventParamBuilder.instance()
                .addCurrency()
                .addContentId(contentId)
                .addPrice(price)
                .build();
    }

    /**
     * Collects the id of every result in order; an empty list yields an empty content list, while
     * a null list throws NullPointerException during iteration.
     */
    public static Map<String, Object> getMapForSearchEvent(String keyword, List<ShortItem> items) {
        final List<String> contentIds = new ArrayList<>();
        for (ShortItem item : items) contentIds.add(item.getId());

        return AppsFlyerEventParamBuilder.instance()
                .addSearchQuery(keyword)
                .addContentList(contentIds)
                .build();
    }

    /**
     * Search variant without results, so the map carries no content list key.
     */
    public static Map<String, Object> getMapForSearchEvent(String keyword) {
        return AppsFlyerEventParamBuilder.instance()
                .addSearchQuery(keyword)
                .build();
    }

    /**
     * The price falls back from the selected variant price to the item price and then to -1; an
     * item with no selected variant but an item price of 900 sends 900.
     */
    public static Map<String, Object> getMapForAddToFavoriteEvent(StoreItem storeItem) {
        final StoreItemWrapper wrapper = new StoreItemWrapper(storeItem);
        Integer price = wrapper.getSelectedVariantPrice();
        if (price == null) {
            price = wrapper.getPrice();
        }
        if(price == null) {
            price = NOT_FOUND_VALUE;
        }
        return getMapForAddToFavoriteEvent(storeItem.getId(), price);
    }

    public static Map<String, Object> getMapForAddToFavoriteEvent(ShortItem shortItem) {
        return getMapForAddToFavoriteEvent(shortItem.getId(), shortItem.getPrice());
    }

    /**
     * Takes a ready-made category text instead of deriving it from a filter, and sends no content
     * ids.
     */
    @Deprecated
    public static Map<String, Object> getMapForOpenCatalogEvent(String categoryListText) {
        return AppsFlyerEventParamBuilder.instance()
                .addContentType(categoryListText)
                .build();
    }

    public static Map<String, Object> getMapForOpenCatalogEvent(List<ShortItem> items, CatalogFilter catalogFilter) {
        // Asks the filter wrapper for the category full path with "_" as the separator.
        final String categoryListText = new CatalogFilterWrapper(catalogFilter).getCategoryFullPath("_");
        final List<String> contentIds = new ArrayList<>();
        for (ShortItem item : items) contentIds.add(item.getId());

        return AppsFlyerEventParamBuilder.instance()
                .addContentType(categoryListText)
                .addContentList(contentIds)
                .build();
    }

    /**
     * Shared by both favorite overloads, so every favorite map carries content id, price and
     * currency.
     */
    private static Map<String, Object> getMapForAddToFavoriteEvent(String contentId, int price) {
        return AppsFlyerEventParamBuilder.instance()
                .addContentId(contentId)
                .addPrice(price)
                .addCurrency()
                .build();
    }

    private AppsFlyerAnalyticsConverter() {

    }
}
