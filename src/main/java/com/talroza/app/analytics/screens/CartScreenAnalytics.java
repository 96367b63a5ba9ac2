/*
 * Reports cart-screen events, fanning the screen view out to Google Analytics (through GAEvents),
 * AppMetrica, Amplitude and AppsFlyer. Most other events go only to AppMetrica. One event is sent
 * at most once.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.screens.amplitude.CartScreenAmplitude;
import com.talroza.app.analytics.screens.app_metrica.CartScreenAppMetrica;
import com.talroza.app.analytics.screens.apps_flyer.CartScreenAppsFlyer;

public class CartScreenAnalytics {

    /**
     * Static and private, so it is set once and read for the whole process; no code in this class
     * resets it.
     */
    private static boolean isDisplayedStatusSoldOut;

    public static void showScreen(){
        GAEvents.getInstance().showCartScreen();
        CartScreenAppMetrica.showScreen();
        CartScreenAmplitude.showScreen();
        CartScreenAppsFlyer.sendShowScreenEvent();
    }

    /**
     * Only Amplitude receives the empty-cart event.
     */
    public static void showEmptyCart() {
        CartScreenAmplitude.showEmptyCart();
    }

    public static void onItemClick() {
        CartScreenAppMetrica.onItemClick();
    }

    public static void onItemDelete() {
        CartScreenAppMetrica.onItemDelete();
    }

    public static void applyPromoCode() {
        CartScreenAppMetrica.applyPromoCode();
    }

    public static void orderCheckout() {
        CartScreenAppMetrica.orderCheckout();
    }

    public static void enterPromocode() {
        CartScreenAppMetrica.enterPromocode();
    }

    /**
     * With the flag up, later calls return early: the sold-out status is reported once per
     * process, not once per cart view.
     */
    public static void displayedStatusSoldOut() {
        if (isDisplayedStatusSoldOut)
            return;

        isDisplayedStatusSoldOut = true;
        CartScreenAppMetrica.displayedStatusSoldOut();
    }
}
