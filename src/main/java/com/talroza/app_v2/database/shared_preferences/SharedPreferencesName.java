/*
 * Preference file names the helpers open; changing a value makes data stored under the old name
 * unreachable.
 */
package com.talroza.app_v2.database.shared_preferences;

@interface SharedPreferencesName {

    String GENERAL_PREFERENCES = "MaykiPreferences";
    String PUSH_TOKEN_PREFERENCES = "PushToken";
    String FAVORITE_PREFERENCES = "Favorite";
    String ORDER_DATA_PREFERENCES = "UserOrderData";
    String SESSION_PREFERENCES = "Session";
    String TOKENS_PREFERENCES = "AccessToken";
    String USER_DATA_PREFERENCES = "UserData";

}
