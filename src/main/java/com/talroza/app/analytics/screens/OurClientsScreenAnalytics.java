/*
 * Forwards this screen's two show events, the main view and the photo view, only to AppMetrica,
 * with no arguments and no GA events.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.screens.app_metrica.OurClientsScreenAppMetrica;

public class OurClientsScreenAnalytics {

    public static void showScreen() {
        OurClientsScreenAppMetrica.showScreen();
    }

    public static void showPhotoScreen() {
        OurClientsScreenAppMetrica.showPhotoScreen();
    }
}
