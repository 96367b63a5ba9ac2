/*
 * Persists the access and refresh tokens as strings in the private "AccessToken" preferences file.
 * Saves use apply(), which updates the in-memory values at once and writes to disk in the
 * background. removeTokens clears both tokens in one edit.
 */
package com.talroza.app_v2.database.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.talroza.app.core.App;

final class TokenPreferencesHelper {

    private static final String PREFERENCES_NAME = SharedPreferencesName.TOKENS_PREFERENCES;

    private static final String FIELD_REFRESH_TOKEN = "RefreshToken";
    /**
     * The access token is stored under "Token", and this on-disk key must stay as it is for
     * existing saved tokens to be found.
     */
    private static final String FIELD_ACCESS_TOKEN = "Token";

    private TokenPreferencesHelper() {
    }

    static void saveRefreshToken(String refreshToken) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_REFRESH_TOKEN, refreshToken);
        sharedPreferencesEditor.apply();
    }

    static String getRefreshToken() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // The null default lets callers tell a missing token apart from a stored one.
        return sharedPreferences.getString(FIELD_REFRESH_TOKEN, null);
    }

    static void saveAccessToken(String accessToken) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_ACCESS_TOKEN, accessToken);
        sharedPreferencesEditor.apply();
    }

    static String getAccessToken() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(FIELD_ACCESS_TOKEN, null);
    }

    /**
     * clear() wipes the whole file, so it also drops any key added to this file later.
     */
    static void removeTokens() {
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
