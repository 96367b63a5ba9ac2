/*
 * Fans one success-checkout screen view out to three analytics backends and sends the screen's
 * button clicks to AppMetrica. Every method is static and keeps no state, so screens can call them
 * in any order.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.screens.amplitude.SuccessCheckoutScreenAmplitude;
import com.talroza.app.analytics.screens.app_metrica.SuccessCheckoutAppMetrica;

public class SuccessCheckoutAnalytics {
    /**
     * Reports the view to GAEvents, AppMetrica and Amplitude, in that order. The click methods
     * below reach AppMetrica alone.
     */
    public static void showScreen() {
        GAEvents.getInstance().showSuccessCheckout();
        SuccessCheckoutAppMetrica.showScreen();
        SuccessCheckoutScreenAmplitude.showScreen();
    }

    public static void onCreateButtonClick() {
        SuccessCheckoutAppMetrica.onCreateButtonClick();
    }

    public static void onPayButtonClick() {
        SuccessCheckoutAppMetrica.onPayButtonClick();
    }

    public static void onMyOrdersButtonClick() {
        SuccessCheckoutAppMetrica.onMyOrdersButtonClick();
    }

    public static void onHomeClick() {
        SuccessCheckoutAppMetrica.onHomeClick();
    }
}
