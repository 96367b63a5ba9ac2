/*
 * Sends checkout-form Amplitude events as fixed names with no properties, one for viewing the form
 * and one for the checkout button.
 */
package com.talroza.app.analytics.screens.amplitude;

import com.talroza.app.analytics.AmplitudeEvent;

public class CheckoutOrderScreenAmplitude {
    // Event names
    private static final String EVENT_SHOW_SCREEN = "Оформление заказа (просмотр)";
    private static final String EVENT_CHECKOUT_CLICK = "Оформление заказа (кнопка)";

    public static void showScreen() {
        AmplitudeEvent.sendEvent(EVENT_SHOW_SCREEN);
    }

    /**
     * Counts button presses apart from views, so views and presses can be compared.
     */
    public static void checkoutOrderClick() {
        AmplitudeEvent.sendEvent(EVENT_CHECKOUT_CLICK);
    }
}
