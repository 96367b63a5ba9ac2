/*
 * Static helpers that report analytics for the product-creation screen through AppMetricaEvents,
 * all under one screen name: the screen being shown, scrolling, and tab clicks tagged with the
 * tab's name.
 */
package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;

public class CreateProductAppMetrica {

    private static final String SCREEN_NAME = "Экран \"Создать товар\"";
    private static final String SCROLL = "Скролл";
    private static final String TAB = "Табы";

    public static void showScreen() {
        AppMetricaEvents.showScreenAppMetrica(SCREEN_NAME);
    }

    public static void onScroll() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, SCROLL);
    }

    public static void onClickTab(String tabName) {
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, AppMetricaEvents.paramsForLevel3(TAB, tabName));
    }
}
