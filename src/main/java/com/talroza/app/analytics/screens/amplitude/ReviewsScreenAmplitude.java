/*
 * Sends one Amplitude event, with a fixed name and no properties, when the reviews screen is
 * opened.
 */
package com.talroza.app.analytics.screens.amplitude;

import com.talroza.app.analytics.AmplitudeEvent;

public class ReviewsScreenAmplitude {
    // Event names
    private static final String EVENT_SHOW_SCREEN = "Просмотр экрана \"Отзывы\"";

    public static void sendOpenScreenEvent() {
        AmplitudeEvent.sendEvent(EVENT_SHOW_SCREEN);
    }
}
