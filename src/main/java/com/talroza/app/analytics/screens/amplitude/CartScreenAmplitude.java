/*
 * Sends the cart screen's Amplitude events, each a fixed name passed to AmplitudeEvent.sendEvent
 * without properties.
 */
package com.talroza.app.analytics.screens.amplitude;

import com.talroza.app.analytics.AmplitudeEvent;

public class CartScreenAmplitude {
    // Event names
    private static final String EVENT_SHOW_SCREEN = "Корзина (просмотр)";
    /**
     * Separate from the view event, so an empty cart can be counted on its own.
     */
    private static final String EVENT_SHOW_EMPTY_CART = "Просмотр пустой корзины";

    public static void showScreen() {
        AmplitudeEvent.sendEvent(EVENT_SHOW_SCREEN);
    }

    public static void showEmptyCart() {
        AmplitudeEvent.sendEvent(EVENT_SHOW_EMPTY_CART);
    }
}
