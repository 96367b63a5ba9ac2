/*
 * Saves and reads the buyer's checkout details in the private "UserOrderData" preferences file:
 * phone, email, full name, city, country and a flag for an address lookup attempt. Some saves also
 * clear a related key in the same edit, so stale data goes together with the value it belonged to.
 * Integer getters turn a missing value into null through the NOT_FOUND sentinel.
 */
package com.talroza.app_v2.database.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.talroza.app.core.App;

final class OrderDataPreferencesHelper {
    private static final String PREFERENCES_NAME = "UserOrderData";

    private static final String FIELD_CITY = "OrderDataCity";
    private static final String FIELD_COUNTRY = "OrderDataCountry";
    private static final String FIELD_COUNTRY_NAME = "COUNTRY_NAME";
    private static final String FIELD_EMAIL = "OrderDataEmail";
    private static final String FIELD_PHONE = "OrderDataPhone";
    private static final String FIELD_FULL_NAME = "OrderDataFullName";
    private static final String FIELD_ATTEMPT_TO_DETERMINE_ADDRESS = "attemptToDetermineAddress";
    private static final String FIELD_PHONE_CODE_POSITION = "OrderDataPhoneCodePosition";

    /**
     * Default for int lookups; a stored -1 is reported as null, the same as no value.
     */
    private static final int NOT_FOUND = -1;

    // Private constructor
    private OrderDataPreferencesHelper() { }

    /*
        Saving methods
     */

    static void saveUserDataAtCheckout(String phone, String email, String fullName) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();

        // On Android, passing null to putString removes the key, so a null phone, email or name
        // makes isUserDataSaved return false.
        sharedPreferencesEditor.putString(FIELD_PHONE, phone);
        // Drops the stored phone code position in the same edit as the new phone, so
        // getCountryCodePosition returns null afterwards.
        sharedPreferencesEditor.remove(FIELD_PHONE_CODE_POSITION);
        sharedPreferencesEditor.putString(FIELD_EMAIL, email);
        sharedPreferencesEditor.putString(FIELD_FULL_NAME, fullName);

        sharedPreferencesEditor.apply();
    }

    static void saveAttemptToDetermineAddress() {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        // Only ever set to true here; nothing in this class clears it.
        sharedPreferencesEditor.putBoolean(FIELD_ATTEMPT_TO_DETERMINE_ADDRESS, true);

        sharedPreferencesEditor.apply();
    }

    static void saveCityAtCheckout(String city) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_CITY, city);
        sharedPreferencesEditor.apply();
    }

    static void saveCountryAtCheckout(String countryName) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_COUNTRY_NAME, countryName);
        // Removes the stored country id in the same edit that saves the name, so
        // getSavedCountryIdAtCheckout returns null from then on.
        sharedPreferencesEditor.remove(FIELD_COUNTRY);
        sharedPreferencesEditor.apply();
    }

    /*
        Getting methods
     */

    static String getSavedPhoneAtCheckout() {
        // Returns an empty string, not null, when no phone is saved; the same holds for email,
        // name and city.
        return getSharedPreferences().getString(FIELD_PHONE, "");
    }

    static String getSavedEmailAtCheckout() {
        return getSharedPreferences().getString(FIELD_EMAIL, "");
    }

    static void saveEmailAtCheckout(String savedEmail) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();

        sharedPreferencesEditor.putString(FIELD_EMAIL, savedEmail);
        sharedPreferencesEditor.apply();
    }

    static String getSavedFullNameAtCheckout() {
        return getSharedPreferences().getString(FIELD_FULL_NAME, "");
    }

    static Integer getSavedCountryIdAtCheckout() {
        int id = getSharedPreferences().getInt(FIELD_COUNTRY, NOT_FOUND);
        // For example, no stored id gives -1 from getInt, which is returned as null; a stored 7
        // comes back as 7.
        return id == NOT_FOUND ? null : id;
    }

    static String getSaveCountryNameAtCheckout() {
        return getSharedPreferences().getString(FIELD_COUNTRY_NAME, null);
    }

    static Integer getCountryCodePosition() {
        int position = getSharedPreferences().getInt(FIELD_PHONE_CODE_POSITION, NOT_FOUND);
        return position == NOT_FOUND ? null : position;
    }

    static String getSavedCityAtCheckout() {
        return getSharedPreferences().getString(FIELD_CITY, "");
    }

    static boolean getAttemptToDetermineAddress() {
        return getSharedPreferences().getBoolean(FIELD_ATTEMPT_TO_DETERMINE_ADDRESS, false);
    }

    static boolean isUserDataSaved() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Checks only that the three keys exist; an empty string saved for any of them still
        // counts as saved.
        return sharedPreferences.contains(FIELD_FULL_NAME) &&
                sharedPreferences.contains(FIELD_PHONE) &&
                sharedPreferences.contains(FIELD_EMAIL);
    }

    /*
        Preferences
     */

    private static SharedPreferences getSharedPreferences() {
        Context appContext = App.getContext();

        return appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }
}
