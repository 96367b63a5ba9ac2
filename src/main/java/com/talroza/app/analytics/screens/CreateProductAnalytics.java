/*
 * Reports create-product screen events to AppMetrica, adding a Google Analytics screen view when
 * the screen is shown.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.screens.app_metrica.CreateProductAppMetrica;

public class CreateProductAnalytics {

    private static final String ANALYTICS_SCREEN_GROUP = "Экран: Создать товар";

    public static void showScreen() {
        CreateProductAppMetrica.showScreen();
        GAEvents.getInstance().showScreen(ANALYTICS_SCREEN_GROUP);
    }

    public static void onScroll() {
        CreateProductAppMetrica.onScroll();
    }

    /**
     * The tab label is passed as given, so its text becomes the value AppMetrica records.
     */
    public static void onClickTab(String label) {
        CreateProductAppMetrica.onClickTab(label);
    }
}
