/*
 * Sends main-screen Amplitude events: one when the screen opens, and one when the share-experience
 * banner is shown on it.
 */
package com.talroza.app.analytics.screens.amplitude;

import com.talroza.app.analytics.AmplitudeEvent;

public final class MainScreenAmplitude {

    private static final String EVENT_SHOW_SCREEN = "Открытие главного экрана";
    private static final String EVENT_NAME_SHARE_EXPERIENCE_VIEW_SHOW = "Просмотр экрана с плашкой на главном экране";

    /**
     * The private constructor keeps the class static-only, so no instance can be created.
     */
    private MainScreenAmplitude() {
    }


    public static void sendShowScreenEvent() {
        AmplitudeEvent.sendEvent(EVENT_SHOW_SCREEN);
    }

    public static void sendSharePurchaseExperienceViewShowEvent() {
        AmplitudeEvent.sendEvent(EVENT_NAME_SHARE_EXPERIENCE_VIEW_SHOW);
    }


}
