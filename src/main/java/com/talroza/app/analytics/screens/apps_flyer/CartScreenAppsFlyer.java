/*
 * Sends one AppsFlyer event with no parameters when the cart screen is shown. The class has only
 * static members and cannot be instantiated.
 */
package com.talroza.app.analytics.screens.apps_flyer;

import com.talroza.app.analytics.AppsFlyerEvents;

public final class CartScreenAppsFlyer {
    private static final String EVENT_VIEW_BASKET = "view_basket";

    public static void sendShowScreenEvent(){
        AppsFlyerEvents.sendEvent(EVENT_VIEW_BASKET);
    }

    private CartScreenAppsFlyer() {
    }

}
