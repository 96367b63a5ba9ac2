/*
 * Static helpers that report two events for the photo-reviews screen through AppMetricaEvents: the
 * screen being shown, and the opening of a photo card, sent via sendAppMetricaEventEmptyObject.
 */
package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;

public class OurClientsScreenAppMetrica {

    private static final String SCREEN_NAME = "Экран: Фото-отзывы";
    private static final String PHOTO_CLICK = "Открытие карточки фотографии";

    // показ экрана
    public static void showScreen() {
        AppMetricaEvents.showScreenAppMetrica(SCREEN_NAME);
    }

    // открытие карточки фотографии
    public static void showPhotoScreen() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, PHOTO_CLICK);
    }
}
