/*
 * Reports that the rate-products screen was opened and tags the event with the screen it came
 * from. Both public methods send the same event name and differ only in the source_screen value
 * they attach.
 */
package com.talroza.app.analytics.screens.amplitude;

import com.talroza.app.analytics.AmplitudeEvent;

import java.util.HashMap;
import java.util.Map;

public final class RateProductsScreenAmplitude {

    private static final String EVENT_NAME_OPEN_RATE_PRODUCTS_SCREEN = "Открытие экрана \"Оцените товар\"";

    /**
     * The property key both methods share. Its value is one of the two constants below, so the
     * single event can be split by where the screen was opened.
     */
    private static final String EVENT_PARAM_SOURCE = "source_screen";
    private static final String EVENT_PARAM_VALUE_MAIN_SCREEN = "Главный экран";
    private static final String EVENT_PARAM_VALUE_ORDERS_SCREEN = "Отзывы";

    private RateProductsScreenAmplitude() {
    }

    public static void sendOpenRateProductScreenFromMainScreen() {
        // A new map is built on each call, so no property carries over from an earlier send. This
        // path yields source_screen set to the main-screen constant.
        Map<String, Object> values = new HashMap<>();
        values.put(EVENT_PARAM_SOURCE, EVENT_PARAM_VALUE_MAIN_SCREEN);
        AmplitudeEvent.sendEvent(EVENT_NAME_OPEN_RATE_PRODUCTS_SCREEN, values);
    }

    public static void sendOpenRateProductScreenFromOrdersScreen() {
        Map<String, Object> values = new HashMap<>();
        values.put(EVENT_PARAM_SOURCE, EVENT_PARAM_VALUE_ORDERS_SCREEN);
        AmplitudeEvent.sendEvent(EVENT_NAME_OPEN_RATE_PRODUCTS_SCREEN, values);
    }
}
