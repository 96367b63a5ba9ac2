/*
 * Records through Amplitude which screen the rate-products screen was opened from. The private
 * constructor stops this holder of static methods from being instantiated.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.screens.amplitude.RateProductsScreenAmplitude;

public final class RateProductsScreenAnalytics {
    public static void sendOpenRateProductScreenFromMainScreen() {
        RateProductsScreenAmplitude.sendOpenRateProductScreenFromMainScreen();
    }

    public static void sendOpenRateProductScreenFromOrdersScreen() {
        RateProductsScreenAmplitude.sendOpenRateProductScreenFromOrdersScreen();
    }

    private RateProductsScreenAnalytics() {
    }
}
