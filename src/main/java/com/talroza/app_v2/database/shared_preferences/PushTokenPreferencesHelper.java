/*
 * Stores the device push token and several boolean synchronization flags in the private
 * "PushToken" preferences file, exposed to the rest of the package as static calls. Each setter
 * opens a fresh editor and calls apply(), so the new value is visible to later reads in the
 * process at once while the disk write happens in the background. When a key has never been
 * written, readers return null for the token, false for the sync flags and true for the deprecated
 * first-time flag. removePushTokenData resets every key in the file in one edit.
 */
package com.talroza.app_v2.database.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.talroza.app.core.App;

class PushTokenPreferencesHelper {

    private static final String PREFERENCES_NAME = SharedPreferencesName.PUSH_TOKEN_PREFERENCES;

    /**
     * This key name is what is persisted on disk, so renaming it would make previously saved
     * tokens unreadable.
     */
    private static final String FIELD_PUSH_TOKEN = "PUSH_TOKEN";

    private static final String FIELD_IS_PUSH_TOKEN_SYNCHRONIZED_WITH_CART = "IS_PUSH_TOKEN_SYNCHRONIZED_WITH_CART";
    private static final String FIELD_IS_PUSH_TOKEN_SYNCHRONIZED_WITH_DEVICE_ID = "IS_PUSH_TOKEN_SYNCHRONIZED_WITH_DEVICE_ID";
    private static final String FIELD_IS_PUSH_TOKEN_SYNCHRONIZED_WITH_APPSFLYER = "IS_PUSH_TOKEN_SYNCHRONIZED_WITH_APPSFLYER";
    /**
     * Still read and written by the deprecated accessors below, and wiped by removePushTokenData
     * along with the other keys.
     */
    @Deprecated
    private static final String FIELD_IS_PUSH_KIT_TOKEN_RECEIVED_FIRST_TIME_FOR_SYNCHRONIZATION =
            "IS_PUSH_KIT_TOKEN_RECEIVED_FIRST_TIME_FOR_SYNCHRONIZATION";

    private PushTokenPreferencesHelper() {
    }

    static void saveFirebasePushToken(String token) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_PUSH_TOKEN, token);
        sharedPreferencesEditor.apply();
    }

    static String getFirebasePushToken() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(FIELD_PUSH_TOKEN, null);
    }

    static void saveSynchronizationStateOfPushTokenWithCart(boolean value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putBoolean(FIELD_IS_PUSH_TOKEN_SYNCHRONIZED_WITH_CART, value);
        sharedPreferencesEditor.apply();
    }

    static void setStateOfPushTokenSynchronizedWithDeviceId(boolean value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putBoolean(FIELD_IS_PUSH_TOKEN_SYNCHRONIZED_WITH_DEVICE_ID, value);
        sharedPreferencesEditor.apply();
    }

    /**
     * Returns false until saveSynchronizationStateOfPushTokenWithCart has stored a value, and
     * again right after removePushTokenData.
     */
    static boolean isPushTokenSynchronizedWithCart() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(FIELD_IS_PUSH_TOKEN_SYNCHRONIZED_WITH_CART, false);
    }

    static boolean isPushTokenSynchronizedWithDeviceId() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(FIELD_IS_PUSH_TOKEN_SYNCHRONIZED_WITH_DEVICE_ID, false);
    }

    static boolean isPushTokenSynchronizedWithAppsFlyer() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(FIELD_IS_PUSH_TOKEN_SYNCHRONIZED_WITH_APPSFLYER, false);
    }

    /**
     * Only ever writes true, so the flag returns to false solely through removePushTokenData
     * clearing the whole file.
     */
    static void setPushTokenSynchronizedWithAppsFlyer() {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putBoolean(FIELD_IS_PUSH_TOKEN_SYNCHRONIZED_WITH_APPSFLYER, true);
        sharedPreferencesEditor.apply();
    }

    /**
     * clear() drops every key of this file, not just the token, so all flags return to their
     * defaults. For example, isPushTokenSynchronizedWithCart becomes false and
     * isPushKitTokenReceivedFirstTimeForSynchronization becomes true again.
     */
    static void removePushTokenData() {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.clear();
        sharedPreferencesEditor.apply();
    }

    /**
     * Defaults to true, the opposite of the other flags, so an unset or cleared file reports the
     * first-time state.
     */
    static boolean isPushKitTokenReceivedFirstTimeForSynchronization() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(FIELD_IS_PUSH_KIT_TOKEN_RECEIVED_FIRST_TIME_FOR_SYNCHRONIZATION, true);
    }

    static void setPushKitTokenReceivedFirstTimeForSynchronization(boolean value) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putBoolean(FIELD_IS_PUSH_KIT_TOKEN_RECEIVED_FIRST_TIME_FOR_SYNCHRONIZATION, value);
        sharedPreferencesEditor.apply();
    }

    /**
     * Android caches preferences per name, so calling this on each access returns the same shared
     * instance rather than reopening the file.
     */
    private static SharedPreferences getSharedPreferences() {
        return App.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

}
