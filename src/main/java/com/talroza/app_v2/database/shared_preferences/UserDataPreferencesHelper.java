/*
 * Stores the user's email, avatar URL and display name in the private "UserData" preferences file.
 * Every getter falls back to an empty string rather than null, so callers can use the values
 * without null checks. removeUserInfo clears all three at once. Writes use apply(), so later reads
 * see them immediately.
 */
package com.talroza.app_v2.database.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.talroza.app.core.App;

final class UserDataPreferencesHelper {

    private static final String PREFERENCES_NAME = SharedPreferencesName.USER_DATA_PREFERENCES;

    private static final String FIELD_USER_EMAIL = "UserEmail";
    private static final String FIELD_USER_AVATAR_URL = "UserAvatarUrl";
    /**
     * The display name is persisted under "UserShowingName"; if this on-disk key changes, saved
     * names are no longer found.
     */
    private static final String FIELD_USER_DISPLAYING_NAME = "UserShowingName";

    private UserDataPreferencesHelper() {
    }

    static String getUserEmail() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // An empty string is returned both when no email was saved and after removeUserInfo.
        return sharedPreferences.getString(FIELD_USER_EMAIL, "");
    }

    static void saveUserEmail(String userEmail) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_USER_EMAIL, userEmail);
        sharedPreferencesEditor.apply();
    }

    static String getUserAvatarUrl() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(FIELD_USER_AVATAR_URL, "");
    }

    static void saveUserAvatarUrl(String userAvatarUrl) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_USER_AVATAR_URL, userAvatarUrl);
        sharedPreferencesEditor.apply();
    }

    static String getUserDisplayingName() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(FIELD_USER_DISPLAYING_NAME, "");
    }

    static void saveUserDisplayingName(String userDisplayingName) {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.putString(FIELD_USER_DISPLAYING_NAME, userDisplayingName);
        sharedPreferencesEditor.apply();
    }

    /**
     * Resets all three fields to their empty-string defaults by clearing the file.
     */
    static void removeUserInfo() {
        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor();
        sharedPreferencesEditor.clear();
        sharedPreferencesEditor.apply();
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app's user id.
     */
    private static SharedPreferences getSharedPreferences() {
        return App.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

}
