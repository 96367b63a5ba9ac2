/*
 * Keeps per-session values, a session end timestamp and a one-shot flag for an AppMetrica
 * store-screen event, in the private "Session" preferences file. Setters write with apply(), and
 * resetSessionData clears both keys together, so a new session starts with end time 0 and the flag
 * false.
 */
package com.talroza.app_v2.database.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.talroza.app.core.App;

class SessionPreferencesHelper {

    private static final String PREFERENCES_NAME = SharedPreferencesName.SESSION_PREFERENCES;

    private static final String FIELD_SESSION_END_TIME = "SESSION_END_TIME";
    private static final String FIELD_APP_METRICA_STORE_SCREEN_SHOW_EVENT_SENT = "APP_METRICA_STORE_SCREEN_SHOW_EVENT_SENT";

    /**
     * Returns 0 when no end time has been stored yet or after resetSessionData.
     */
    static long getFieldSessionEndTime() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getLong(FIELD_SESSION_END_TIME, 0);
    }

    static void setFieldSessionEndTime(long time) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putLong(FIELD_SESSION_END_TIME, time);
        sharedPreferencesEditor.apply();
    }

    static boolean getFieldAppMetricaStoreScreenShowEventSent() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(FIELD_APP_METRICA_STORE_SCREEN_SHOW_EVENT_SENT, false);
    }

    /**
     * Writes true only, so the flag goes back to false only when resetSessionData clears the file.
     */
    static void setAppMetricaStoreScreenShowEventSent() {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putBoolean(FIELD_APP_METRICA_STORE_SCREEN_SHOW_EVENT_SENT, true);
        sharedPreferencesEditor.apply();
    }


    /**
     * Removes every key in this file, not only the end time.
     */
    static void resetSessionData() {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.clear();
        sharedPreferencesEditor.apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return App.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

}
