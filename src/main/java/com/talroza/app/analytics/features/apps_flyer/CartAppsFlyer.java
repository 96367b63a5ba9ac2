/*
 * Reports an add-to-cart to AppsFlyer under the af_add_to_cart event name, with the event values
 * built from the cart item by the AppsFlyer converter.
 */
package com.talroza.app.analytics.features.apps_flyer;

import com.talroza.app.analytics.AppsFlyerEvents;
import com.talroza.app.analytics.converters.appsflyer.AppsFlyerAnalyticsConverter;
import com.talroza.app.realm.realm_objects.CartItemRealm;

public final class CartAppsFlyer {

    private CartAppsFlyer () {}

    public static void sendAddToCartEvent (final CartItemRealm cartItemRealm) {
        AppsFlyerEvents.sendEvent(
                "af_add_to_cart",
                AppsFlyerAnalyticsConverter.getMapForAddToCartEvent(cartItemRealm)
        );
    }
}
