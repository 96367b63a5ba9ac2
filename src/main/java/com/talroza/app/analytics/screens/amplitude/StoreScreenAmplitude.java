/*
 * Sends store-list Amplitude events for viewing the product list and adding an item to favourites
 * from it.
 */
package com.talroza.app.analytics.screens.amplitude;

import com.talroza.app.analytics.AmplitudeEvent;

public class StoreScreenAmplitude {
    // Event names
    private static final String EVENT_SHOW_SCREEN = "Список товаров (просмотр)";
    private static final String EVENT_ADD_TO_FAVORITES = "Добавление в избранное из списка товаров";

    public static void showScreen() {
        AmplitudeEvent.sendEvent(EVENT_SHOW_SCREEN);
    }

    /**
     * A different name from the favourites event on the product card, so the two entry points are
     * counted apart.
     */
    public static void addToFavorites() {
        AmplitudeEvent.sendEvent(EVENT_ADD_TO_FAVORITES);
    }
}
