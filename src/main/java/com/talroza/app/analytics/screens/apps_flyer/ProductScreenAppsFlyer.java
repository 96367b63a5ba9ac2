/*
 * Sends the AppsFlyer standard content-view event for a product screen, with its parameter map
 * built from the StoreItem by AppsFlyerAnalyticsConverter. The class is static-only.
 */
package com.talroza.app.analytics.screens.apps_flyer;

import com.appsflyer.AFInAppEventType;
import com.talroza.app.analytics.AppsFlyerEvents;
import com.talroza.app.analytics.converters.appsflyer.AppsFlyerAnalyticsConverter;
import com.talroza.app.entities.store.StoreItem;

import java.util.Map;

public final class ProductScreenAppsFlyer {

    public static void sendShowProductEvent(StoreItem item) {
        Map<String, Object> products = AppsFlyerAnalyticsConverter.getMapForShowProductEvent(item);
        AppsFlyerEvents.sendEvent(AFInAppEventType.CONTENT_VIEW, products);
    }

    private ProductScreenAppsFlyer() {
    }

}
