/*
 * Reports searches to AppsFlyer under the standard search event type. sendSearchEvent passes only
 * the query to the converter, while sendCatalogSearchDisplayEvent also passes the found items.
 * Both calls therefore share one event type and differ only in the parameter map.
 */
package com.talroza.app.analytics.screens.apps_flyer;

import com.appsflyer.AFInAppEventType;
import com.talroza.app.analytics.AppsFlyerEvents;
import com.talroza.app.analytics.converters.appsflyer.AppsFlyerAnalyticsConverter;
import com.talroza.app.entities.store.ShortItem;

import java.util.List;
import java.util.Map;

public final class StoreSearchScreenAppsFlyer {

    public static void sendSearchEvent(String query) {
        Map<String, Object> mapForSearchEvent = AppsFlyerAnalyticsConverter.getMapForSearchEvent(query);
        AppsFlyerEvents.sendEvent(AFInAppEventType.SEARCH, mapForSearchEvent);
    }

    /**
     * Sent under the same search type as sendSearchEvent, so the two are told apart only by the
     * extra parameters built from foundedItems.
     */
    public static void sendCatalogSearchDisplayEvent(String query, List<ShortItem> foundedItems) {
        Map<String, Object> mapForSearchEvent = AppsFlyerAnalyticsConverter.getMapForSearchEvent(query, foundedItems);
        AppsFlyerEvents.sendEvent(AFInAppEventType.SEARCH, mapForSearchEvent);
    }

    private StoreSearchScreenAppsFlyer() {
    }

}
