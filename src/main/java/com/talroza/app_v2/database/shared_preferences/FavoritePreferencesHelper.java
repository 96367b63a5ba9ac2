/*
 * Reads, writes and removes two favorite ids in the private "Favorite" preferences file, one for
 * an authorized user and one for an unauthorized user. Separate keys let both ids exist at once.
 * Every call opens the file again through the app context from App. Writes go through apply, which
 * updates memory at once and saves to disk in the background.
 */
package com.talroza.app_v2.database.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.talroza.app.core.App;

/**
 * SHARED PREFERENCES HELPER FOR FAVORITE
 */
final class FavoritePreferencesHelper {
    // Preference name
    private static final String PREFERENCES_NAME = "Favorite";

    /*
        Fields
     */
    private static final String FIELD_AUTHORIZED_USER_FAVORITE_ID = "AUTHORIZED_USER_FAVORITE_ID";
    /**
     * The stored key strings must stay as they are, or ids saved earlier would no longer be found.
     */
    private static final String FIELD_UNAUTHORIZED_USER_FAVORITE_ID = "UNAUTHORIZED_USER_FAVORITE_ID";

    // Private constructor
    private FavoritePreferencesHelper() { }

    /*
        Favorite methods
     */

    static void saveAuthorizedUserFavoriteId(String favoriteId) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_AUTHORIZED_USER_FAVORITE_ID, favoriteId);
        sharedPreferencesEditor.apply();
    }

    static String getAuthorizedUserFavoriteId() {
        // Returns null when no id has been saved or the id was removed.
        return getSharedPreferences().getString(FIELD_AUTHORIZED_USER_FAVORITE_ID, null);
    }

    static void removeAuthorizedUserFavoriteId() {
        getSharedPreferencesEditor().remove(FIELD_AUTHORIZED_USER_FAVORITE_ID).apply();
    }

    static void saveUnauthorizedUserFavoriteId(String favoriteId) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_UNAUTHORIZED_USER_FAVORITE_ID, favoriteId);
        sharedPreferencesEditor.apply();
    }

    static String getUnauthorizedUserFavoriteId() {
        return getSharedPreferences().getString(FIELD_UNAUTHORIZED_USER_FAVORITE_ID, null);
    }

    static void removeUnauthorizedUserFavoriteId() {
        getSharedPreferencesEditor().remove(FIELD_UNAUTHORIZED_USER_FAVORITE_ID).apply();
    }

    /*
        App's preferences
     */

    private static SharedPreferences getSharedPreferences() {
        // Relies on App.getContext returning a usable context whenever these static methods run.
        Context appContext = App.getContext();
        return appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }
}
