/*
 * Reports an item being added to favorites, accepting either a full StoreItem or a ShortItem and
 * forwarding each to the AppsFlyer sender, the only backend used here.
 */
package com.talroza.app.analytics.features;

import com.talroza.app.analytics.features.apps_flyer.FavoriteAppsFlyer;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;

public final class FavoriteAnalytics {

    private FavoriteAnalytics() {}

    public static void sendAddToFavoriteEvent (final StoreItem storeItem) {
        FavoriteAppsFlyer.sendAddToFavoriteEvent(storeItem);
    }

    public static void sendAddToFavoriteEvent (final ShortItem shortItem) {
        FavoriteAppsFlyer.sendAddToFavoriteEvent(shortItem);
    }

}
