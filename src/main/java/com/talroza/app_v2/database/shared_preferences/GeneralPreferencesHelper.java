/*
 * Keeps app-wide values in the private "MaykiPreferences" file: cart ids, a promo code, a
 * first-link-open flag, device id, app version, launch statistics and rate-app counters and times.
 * Each value has its own key and a static save and get pair. When nothing is stored, getters fall
 * back to null for strings, 0 for numbers and true for the link flag. Every call reopens the file
 * through App's context, and saves use apply, so they return before the write reaches disk.
 */
package com.talroza.app_v2.database.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.talroza.app.core.App;

/**
 * SHARED PREFERENCES HELPER FOR GENERAL DATA
 */
final class GeneralPreferencesHelper {
    /**
     * The file name and key strings below are what is on disk; changing any of them leaves values
     * saved under the old name unreadable.
     */
    private static final String PREFERENCES_NAME = "MaykiPreferences";

    /*
        Fields
     */
    private static final String FIELD_USER_CART_ID = "CartId";
    private static final String FIELD_USER_CART_ID_THAT_MUST_BE_MERGE = "CartIdMastBeMerge";
    private static final String FIELD_USER_CART_ID_THAT_MUST_BE_REMOVE = "CartIdMastBeRemove";
    private static final String FIELD_PROMO_CODE = "PromoCodeValue";
    private static final String FIELD_FIST_OPEN_FOR_LINK = "FirstOpenForLink";
    private static final String FIELD_DEVICE_ID = "DEVICE_ID";
    private static final String FIELD_APP_VERSION = "current_app_version";
    /**
     * Launch and rate-app keys use names unlike their constants; the key string, not the constant
     * name, decides what is read.
     */
    private static final String FIELD_FIRST_APP_LAUNCH_TIME = "feedback_start_time";
    private static final String FIELD_NUMBER_OF_APP_LAUNCHES = "feedback_open_number";
    private static final String FIELD_RATE_APP_LOOK_NUMBER = "feedback_look_number";
    private static final String FIELD_RATE_APP_CLICK_TIME = "feedback_click_time";
    private static final String FIELD_RATE_APP_CLICK_INTERVAL = "feedback_click_interval";

    // Private constructor
    private GeneralPreferencesHelper() { }

    /*
        Cart methods
     */

    static void saveCartId(String cartId) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        // The cart id key is separate from the merge and remove keys, so all three ids can be held
        // at once.
        sharedPreferencesEditor.putString(FIELD_USER_CART_ID, cartId);
        sharedPreferencesEditor.apply();
    }

    static String getCartId() {
        // Null means no cart id has been saved yet.
        return getSharedPreferences().getString(FIELD_USER_CART_ID, null);
    }

    static void saveCartIdThatMustBeMerge(String cartId) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_USER_CART_ID_THAT_MUST_BE_MERGE, cartId);
        sharedPreferencesEditor.apply();
    }

    static String getCartIdThatMustBeMerge() {
        return getSharedPreferences().getString(FIELD_USER_CART_ID_THAT_MUST_BE_MERGE, null);
    }

    static void saveCartIdThatMustBeRemove(String cartId) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_USER_CART_ID_THAT_MUST_BE_REMOVE, cartId);
        sharedPreferencesEditor.apply();
    }

    static String getCartIdThatMustBeRemove() {
        return getSharedPreferences().getString(FIELD_USER_CART_ID_THAT_MUST_BE_REMOVE, null);
    }

    /*
        PromoCode methods
     */

    static void savePromoCode(String promoCode) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_PROMO_CODE, promoCode);
        sharedPreferencesEditor.apply();
    }

    static String getPromoCode() {
        return getSharedPreferences().getString(FIELD_PROMO_CODE, null);
    }

    /*
       Links methods
    */

    static void saveFirstOpenForLink() {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        // Writes false; until this runs once, getFirstOpenForLink returns its default of true.
        sharedPreferencesEditor.putBoolean(FIELD_FIST_OPEN_FOR_LINK, false);
        sharedPreferencesEditor.apply();
    }

    static boolean getFirstOpenForLink() {
        // True on a fresh file and false after saveFirstOpenForLink. No method here sets it back
        // to true.
        return getSharedPreferences().getBoolean(FIELD_FIST_OPEN_FOR_LINK, true);
    }

    /*
        Device methods
     */

    static String getDeviceId() {
        // Null until saveDeviceId has stored a value.
        return getSharedPreferences().getString(FIELD_DEVICE_ID, null);
    }

    static void saveDeviceId(String versionName) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_DEVICE_ID, versionName);
        sharedPreferencesEditor.apply();
    }

    static String getAppVersion() {
        // Null until saveAppVersion has stored a version name.
        return getSharedPreferences().getString(FIELD_APP_VERSION, null);
    }

    static void saveAppVersion(String versionName) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_APP_VERSION, versionName);
        sharedPreferencesEditor.apply();
    }

    /*
        AppLaunch statistic methods
     */

    static long getFirstAppLaunchTime() {
        // 0 stands for no launch time saved, so a real time of 0 cannot be told apart from none.
        return getSharedPreferences().getLong(FIELD_FIRST_APP_LAUNCH_TIME, 0);
    }

    static void saveFirstAppLaunchTime(long launchTime) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putLong(FIELD_FIRST_APP_LAUNCH_TIME, launchTime);
        sharedPreferencesEditor.apply();
    }

    static int getNumberOfAppLaunches() {
        // The count starts at 0 and this class only stores it. A caller must read, change and save
        // it back itself: for example, read 4, then save 5.
        return getSharedPreferences().getInt(FIELD_NUMBER_OF_APP_LAUNCHES, 0);
    }

    static void saveNumberOfAppLaunches(int numberOfSessions) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putInt(FIELD_NUMBER_OF_APP_LAUNCHES, numberOfSessions);
        sharedPreferencesEditor.apply();
    }

    /*
        Rate application methods
     */

    static int getRateAppLookNumber() {
        return getSharedPreferences().getInt(FIELD_RATE_APP_LOOK_NUMBER, 0);
    }

    static void saveRateAppLookNumber(int lookNumber) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putInt(FIELD_RATE_APP_LOOK_NUMBER, lookNumber);
        sharedPreferencesEditor.apply();
    }

    static long getRateAppClickTime() {
        // Click time and click interval are stored as plain longs with a default of 0; this class
        // ties them to no unit.
        return getSharedPreferences().getLong(FIELD_RATE_APP_CLICK_TIME, 0);
    }

    static void saveRateAppClickTime(long time) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putLong(FIELD_RATE_APP_CLICK_TIME, time);
        sharedPreferencesEditor.apply();
    }

    static long getRateAppClickInterval() {
        return getSharedPreferences().getLong(FIELD_RATE_APP_CLICK_INTERVAL, 0);
    }

    static void saveRateAppClickInterval(long interval) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putLong(FIELD_RATE_APP_CLICK_INTERVAL, interval);
        sharedPreferencesEditor.apply();
    }

    /*
        App's preferences
     */

    private static SharedPreferences getSharedPreferences() {
        // Each call fetches the preferences anew from App's context instead of keeping a field, so
        // the class holds no state of its own.
        Context appContext = App.getContext();
        return appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor() {
        // Each call returns a fresh editor, so each save method commits only its own changes when
        // it calls apply.
        return getSharedPreferences().edit();
    }
}
