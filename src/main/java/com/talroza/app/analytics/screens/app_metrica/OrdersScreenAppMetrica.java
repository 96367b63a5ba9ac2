/*
 * Static helpers that report two events for the my-orders screen through AppMetricaEvents: the
 * screen being shown, and a tap on the authorization link, sent via
 * sendAppMetricaEventEmptyObject.
 */
package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;

public class OrdersScreenAppMetrica {

    private static final String SCREEN_NAME = "Экран: Мои заказы";
    private static final String AUTH_CLICK = "Клик по ссылке \\\"Авторизуйтесь\\\"";

    // показ экрана
    public static void showScreen() {
        AppMetricaEvents.showScreenAppMetrica(SCREEN_NAME);
    }

    // нажатие на ссылку авторизация
    public static void authClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, AUTH_CLICK);
    }
}
