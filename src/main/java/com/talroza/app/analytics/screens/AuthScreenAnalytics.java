/*
 * Static facade that reports events from the sign-in and registration screens, forwarding every
 * call unchanged to AuthScreenAppMetrica and sending nothing to any other analytics service.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.screens.app_metrica.AuthScreenAppMetrica;

public class AuthScreenAnalytics {

    public static void showNewScreen() {
        AuthScreenAppMetrica.showNewScreen();
    }

    public static void showScreen() {
        AuthScreenAppMetrica.showScreen();
    }

    public static void showRegistrationScreen() {
        AuthScreenAppMetrica.showRegistrationScreen();
    }

    public static void onClickEmail() {
        AuthScreenAppMetrica.onClickEmail();
    }

    /**
     * The social value is not checked, so a null or empty string reaches AppMetrica as given; the
     * same holds for the two social methods below.
     */
    public static void onNewAuthSocial(String social) {
        AuthScreenAppMetrica.onNewAuthSocial(social);
    }

    public static void onRegistrationAuthSocial(String social) {
        AuthScreenAppMetrica.onRegistrationAuthSocial(social);
    }

    public static void onAuthSocial(String social) {
        AuthScreenAppMetrica.onAuthSocial(social);
    }

    public static void onRegistrationEmail() {
        AuthScreenAppMetrica.onRegistrationEmail();
    }

    public static void onFailedRegistrationEmail() {
        AuthScreenAppMetrica.onFailedRegistrationEmail();
    }

    public static void onAuthEmail() {
        AuthScreenAppMetrica.onAuthEmail();
    }

    public static void onFailedAuthEmail() {
        AuthScreenAppMetrica.onFailedAuthEmail();
    }
}
