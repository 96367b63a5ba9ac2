/*
 * Sends one Amplitude event, with a fixed name and no properties, when the order-placed screen is
 * shown.
 */
package com.talroza.app.analytics.screens.amplitude;

import com.talroza.app.analytics.AmplitudeEvent;

public class SuccessCheckoutScreenAmplitude {
    // Event names
    private static final String EVENT_SHOW_SCREEN = "Заказ оформлен (просмотр экрана)";

    public static void showScreen() {
        AmplitudeEvent.sendEvent(EVENT_SHOW_SCREEN);
    }
}
