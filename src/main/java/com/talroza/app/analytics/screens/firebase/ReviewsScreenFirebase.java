/*
 * Reports to Firebase that the reviews screen was opened, using a fixed screen label as the event
 * name.
 */
package com.talroza.app.analytics.screens.firebase;

import com.talroza.app.analytics.FirebaseEvents;

public class ReviewsScreenFirebase {

    private static final String EVENT_SHOW_SCREEN = "Просмотр экрана \"Отзывы\"";

    public static void sendOpenScreenEvent() {
        FirebaseEvents.sendOpenScreenEvent(EVENT_SHOW_SCREEN);
    }
}
