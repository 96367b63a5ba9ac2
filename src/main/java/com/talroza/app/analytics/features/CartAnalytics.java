/*
 * Fans cart events out to the analytics backends: an add goes to AppsFlyer, AppMetrica and
 * MyTracker in turn, while both remove overloads go only to AppMetrica. The class holds no state
 * and cannot be instantiated.
 */
package com.talroza.app.analytics.features;

import com.talroza.app.analytics.features.app_metrica.CartAppMetrica;
import com.talroza.app.analytics.features.apps_flyer.CartAppsFlyer;
import com.talroza.app.analytics.features.mytracker.CartMyTracker;
import com.talroza.app.realm.realm_objects.CartItemRealm;

public final class CartAnalytics {

    private CartAnalytics() {}

    public static void sendAddToCartEvent (final CartItemRealm cartItemRealm) {
        CartAppsFlyer.sendAddToCartEvent(cartItemRealm);
        CartAppMetrica.sendAddToCartEvent(cartItemRealm);
        CartMyTracker.Companion.sendAddToCartEvent(cartItemRealm);
    }

    public static void sendRemoveFromCartEvent (final CartItemRealm cartItemRealm) {
        CartAppMetrica.sendRemoveFromCartEvent(cartItemRealm);
    }

    /**
     * Passes an explicit count for a partial removal; the one-argument overload lets AppMetrica
     * take the count from the item itself.
     */
    public static void sendRemoveFromCartEvent (final CartItemRealm cartItemRealm, final int count) {
        CartAppMetrica.sendRemoveFromCartEvent(cartItemRealm, count);
    }
}
