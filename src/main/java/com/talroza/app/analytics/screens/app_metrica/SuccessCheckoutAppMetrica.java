/*
 * Reports the successful-order screen view and its four button taps to AppMetrica. Each tap is a
 * fixed event name with an empty object under this screen's name.
 */
package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;

public class SuccessCheckoutAppMetrica {

    private static final String SCREEN_NAME = "Экран: Успешный заказ";

    private static final String CREATE = "Создать";
    private static final String PAY = "Оплатить";
    private static final String MY_ORDERS = "Мои заказы";
    private static final String HOME = "Назад";

    /**
     * Unlike the store screen, this logs the view on every call and sends no one-off postback.
     */
    public static void showScreen() {

        AppMetricaEvents.showScreenAppMetrica(SCREEN_NAME);
    }

    public static void onCreateButtonClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, CREATE);
    }

    public static void onPayButtonClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, PAY);
    }

    public static void onMyOrdersButtonClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, MY_ORDERS);
    }

    public static void onHomeClick() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, HOME);
    }

}
