/*
 * Runs versioned one-time upgrades of stored preferences and records the reached version in its
 * own "PreferencesMigration" file, which clearing the other files leaves intact. initMigration
 * reads the version, applies each step up to LATEST_PREFERENCES_VERSION, then stores the result.
 * The only step rewrites the country inside the saved checkout address.
 */
package com.talroza.app_v2.database.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talroza.app.core.App;
import com.talroza.app.entities.order.Address;

final class SharedPreferencesMigration {

    private static final String MIGRATION_PREFERENCES = "PreferencesMigration";
    /**
     * Raising this needs a matching step in initMigration; without one, installs save a lower
     * version and repeat the check on every call.
     */
    private static final int LATEST_PREFERENCES_VERSION = 2;

    private static final String FIELD_PREFERENCES_VERSION = "preferences_version";

    private SharedPreferencesMigration() {
    }

    static void initMigration() {
        final int preferencesVersion = getPreferencesVersion();

        if (preferencesVersion == LATEST_PREFERENCES_VERSION) {
            return;
        }

        // Example: with no version stored the read yields 1, migrateToVersion2 runs and 2 is
        // saved, so the next call returns early. A version other than 1 or 2 is saved back
        // unchanged.
        int currentPreferencesVersion = preferencesVersion;
        if (currentPreferencesVersion == 1) {
            migrateToVersion2();
            currentPreferencesVersion++;
        }

        savePreferencesVersion(currentPreferencesVersion);
    }


    // Replaces the old country name in the saved checkout address with the current one
    private static void migrateToVersion2() {
        // There is nothing to migrate when no address has been saved, as on a fresh install.
        if (TextUtils.isEmpty(SharedPreferencesHelper.getSavedCityAtCheckout())) {
            return;
        }

        final Gson gson = new Gson();
        // A malformed JSON value makes fromJson throw, and initMigration then leaves the version
        // unsaved.
        final Address address = gson.fromJson(SharedPreferencesHelper.getSavedCityAtCheckout(), Address.class);
        if (!"Киргизия".equals(address.getCountry())){
            return;
        }

        address.setCountry("Кыргызстан");
        SharedPreferencesHelper.saveCityAtCheckout(gson.toJson(address));
    }

    /**
     * The default of 1 treats installs that never saved a version as needing every migration.
     */
    private static int getPreferencesVersion() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getInt(FIELD_PREFERENCES_VERSION, 1);
    }

    private static void savePreferencesVersion(int preferencesVersion) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putInt(FIELD_PREFERENCES_VERSION, preferencesVersion);
        sharedPreferencesEditor.apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return App.getContext().getSharedPreferences(MIGRATION_PREFERENCES, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

}
