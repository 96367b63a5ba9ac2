/*
 * Reports add-to-favorites to AppsFlyer: the two public overloads turn a StoreItem or a ShortItem
 * into an event map through the converter, then both funnel through one private method that sends
 * it as af_add_to_wishlist.
 */
package com.talroza.app.analytics.features.apps_flyer;

import com.talroza.app.analytics.AppsFlyerEvents;
import com.talroza.app.analytics.converters.appsflyer.AppsFlyerAnalyticsConverter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;

import java.util.Map;

public final class FavoriteAppsFlyer {

    private FavoriteAppsFlyer() {}

    public static void sendAddToFavoriteEvent (final StoreItem storeItem) {
        sendAddToFavoriteEvent(AppsFlyerAnalyticsConverter.getMapForAddToFavoriteEvent(storeItem));
    }

    public static void sendAddToFavoriteEvent (final ShortItem shortItem) {
        sendAddToFavoriteEvent(AppsFlyerAnalyticsConverter.getMapForAddToFavoriteEvent(shortItem));
    }

    /**
     * The only place the event name is set, so both item types report under the same name.
     */
    private static void sendAddToFavoriteEvent (final Map<String, Object> data) {
        AppsFlyerEvents.sendEvent("af_add_to_wishlist", data);
    }
}
