/*
 * Facade that sends each event and screen view to both GAEvents and AppMetrica, with two helpers
 * for fixed screen names; deeplink opens go to AppMetrica only.
 */
package com.talroza.app.analytics;

import android.app.Activity;

public class Analytics {
    private static final String SCREEN_PROFILE = "Экран: Личный кабинет";
    private static final String SCREEN_USER_DESIGNER = "Экран: Мои товары";

    public static void event(String event, String action) {
        GAEvents.getInstance().sendEvent(event, action);
        // The action becomes a parameter key with an empty object value: event "Buy" with action
        // "Card" is reported with {"Card":{}}.
        AppMetricaEvents.sendAppMetricaEventEmptyObject(event, action);
    }

    public static void showScreen(String screenName) {
        GAEvents.getInstance().showScreen(screenName);
        AppMetricaEvents.showScreenAppMetrica(screenName);
    }

    public static void showProfile() {
        showScreen(SCREEN_PROFILE);
    }

    public static void showUserDesignerProducts() {
        showScreen(SCREEN_USER_DESIGNER);
    }

    public static void appOpenByDepplink(Activity activity, String deeplink){
        AppMetricaEvents.appOpenByDepplink(activity, deeplink);
    }
}
