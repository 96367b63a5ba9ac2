/*
 * Reports catalog list views to AppsFlyer under the standard list-view event type. The two
 * overloads differ only in how AppsFlyerAnalyticsConverter builds the parameter map. The
 * deprecated one builds it from a category string, the other from the shown items and the active
 * CatalogFilter.
 */
package com.talroza.app.analytics.screens.apps_flyer;

import com.appsflyer.AFInAppEventType;
import com.talroza.app.analytics.AppsFlyerEvents;
import com.talroza.app.analytics.converters.appsflyer.AppsFlyerAnalyticsConverter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.CatalogFilter;

import java.util.List;
import java.util.Map;

public final class StoreScreenAppsFlyer {

    @Deprecated
    public static void sendOpenCatalogEvent(String category) {
        Map<String, Object> eventParams = AppsFlyerAnalyticsConverter.getMapForOpenCatalogEvent(category);
        AppsFlyerEvents.sendEvent(AFInAppEventType.LIST_VIEW, eventParams);
    }

    /**
     * Uses the same event type as the category overload, so both kinds of call land under one
     * event and differ only in their parameters.
     */
    public static void sendOpenCatalogEvent(List<ShortItem> items, CatalogFilter filter) {
        Map<String, Object> eventParams = AppsFlyerAnalyticsConverter.getMapForOpenCatalogEvent(items, filter);
        AppsFlyerEvents.sendEvent(AFInAppEventType.LIST_VIEW, eventParams);
    }

    private StoreScreenAppsFlyer() {
    }

}
