/*
 * Builds a list of debug entries and passes it to the callback in the same call. Each entry pairs
 * a title, resolved from a string resource, with a value read from shared preferences. The entries
 * come in a fixed order: access token, push token, device id, cart id and favorite id. The
 * favorite id entry combines the two stored favorite ids into one display string.
 */
package com.talroza.app_v2.mvp.model.debug.prod;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.entities.debug.DebugInfoItem;
import com.talroza.app_v2.mvp.model.debug.DebugModel;
import com.talroza.app_v2.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DebugModelProd implements DebugModel {

    @Override
    public void getDebugInfo(GetDebugInfoCallback callback) {
        List<DebugInfoItem> debugInfoItems = new ArrayList<>();

        // The order of these calls sets the order in which the entries are shown.
        debugInfoItems.add(createDebugInfoItem(R.string.title_access_token, getAccessToken()));
        debugInfoItems.add(createDebugInfoItem(R.string.title_firebase_push_token, getFirebasePushToken()));
        debugInfoItems.add(createDebugInfoItem(R.string.title_device_id, getDeviceId()));
        debugInfoItems.add(createDebugInfoItem(R.string.title_cart_id, getCartId()));
        debugInfoItems.add(createDebugInfoItem(R.string.title_favorite_id, getFavoriteIdInfoString()));

        callback.onSuccess(debugInfoItems);
    }

    private String getDeviceId() {
        return SharedPreferencesHelper.getDeviceId();
    }

    private String getFirebasePushToken() {
        return SharedPreferencesHelper.getFirebasePushToken();
    }

    private String getAccessToken() {
        return SharedPreferencesHelper.getAccessToken();
    }

    private String getCartId() {
        return SharedPreferencesHelper.getCartId();
    }

    /**
     * If either stored id is empty, the other is returned as read; for example, an empty
     * authorized id and an unauthorized id of u1 give u1. If both are empty, the unauthorized
     * value is returned unchanged. Only when both are present are they joined through a formatted
     * string resource.
     */
    private String getFavoriteIdInfoString() {
        String authorizedUserFavoriteId = SharedPreferencesHelper.getAuthorizedUserFavoriteId();
        String unauthorizedUserFavoriteId = SharedPreferencesHelper.getUnauthorizedUserFavoriteId();
        String favoriteIdInfoString;
        boolean isAuthorizedUserFavoriteIdEmpty = TextUtils.isEmpty(authorizedUserFavoriteId);
        boolean isUnauthorizedUserFavoriteIdEmpty = TextUtils.isEmpty(unauthorizedUserFavoriteId);
        if (isAuthorizedUserFavoriteIdEmpty || isUnauthorizedUserFavoriteIdEmpty) {
            favoriteIdInfoString = isAuthorizedUserFavoriteIdEmpty ?
                    unauthorizedUserFavoriteId : authorizedUserFavoriteId;
        } else {
            favoriteIdInfoString = concatFavoriteIds(authorizedUserFavoriteId, unauthorizedUserFavoriteId);
        }
        return favoriteIdInfoString;
    }

    /**
     * The authorized id fills the first format argument of the favorite_id_info_string resource
     * and the unauthorized id the second.
     */
    private String concatFavoriteIds(String authorizedUserFavoriteId, String unauthorizedUserFavoriteId) {
        return ResourcesHelper.getString(
                R.string.favorite_id_info_string,
                authorizedUserFavoriteId,
                unauthorizedUserFavoriteId
        );
    }

    /**
     * The title resource id is resolved to text when the item is created, and the value is stored
     * unchanged.
     */
    private DebugInfoItem createDebugInfoItem(int titleStringId, String value) {
        return new DebugInfoItem(
                ResourcesHelper.getString(titleStringId),
                value
        );
    }
}
