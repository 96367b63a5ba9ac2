/*
 * Sends Orders-screen events: opening the screen goes to AppMetrica and to GA under
 * ANALYTICS_SCREEN_NAME, while authClick goes only to AppMetrica.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.screens.app_metrica.OrdersScreenAppMetrica;

public class OrdersScreenAnalytics {
    private static final String ANALYTICS_SCREEN_NAME = "Экран Мои заказы";

    public static void showScreen() {
        OrdersScreenAppMetrica.showScreen();

        GAEvents.getInstance().showScreen(ANALYTICS_SCREEN_NAME);
    }

    public static void authClick() {
        OrdersScreenAppMetrica.authClick();
    }
}
