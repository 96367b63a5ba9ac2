/*
 * Static facade over the push token and its synchronization flags. The token is saved and read
 * through ServicesUtils, while the flags recording sync with the cart, the device id and
 * AppsFlyer, and removal of token data, go through SharedPreferencesHelper. The device-id and
 * AppsFlyer flags can only be set here; only the cart flag can be reset.
 */
package com.talroza.app_v2.helper;

import com.talroza.app.services.ServicesUtils;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;

public final class PushTokenSynchronizer {

    private PushTokenSynchronizer() {

    }

    public static void savePushToken(String pushToken) {
        ServicesUtils.savePushToken(pushToken);
    }

    public static String getPushToken() {
        return ServicesUtils.getPushToken();
    }

    public static void removePushTokenData() {
        SharedPreferencesHelper.removePushTokenData();
    }

    public static boolean isPushTokenSynchronizedWithCart() {
        return SharedPreferencesHelper.isPushTokenSynchronizedWithCart();
    }

    public static boolean isPushTokenSynchronizedWithDeviceId() {
        return SharedPreferencesHelper.isPushTokenSynchronizedWithDeviceId();
    }

    public static void setSuccessfulStateOfPushTokenSynchronizedWithDeviceId() {
        SharedPreferencesHelper.setStateOfPushTokenSynchronizedWithDeviceId(true);
    }

    public static void setSuccessfulStateOfPushTokenSynchronizationWithCart() {
        SharedPreferencesHelper.saveSynchronizationStateOfPushTokenWithCart(true);
    }

    public static void resetStateOfPushTokenSynchronizationWithCart() {
        SharedPreferencesHelper.saveSynchronizationStateOfPushTokenWithCart(false);
    }

    /**
     * Clears only the cart flag; the device-id and AppsFlyer flags keep their stored values.
     */
    public static void resetSynchronizationStates() {
        resetStateOfPushTokenSynchronizationWithCart();
    }

    public static boolean isPushTokenSynchronizedWithAppsFlyer(){
        return SharedPreferencesHelper.isPushTokenSynchronizedWithAppsFlyer();
    }

    public static void setPushTokenSynchronizedWithAppsFlyer(){
        SharedPreferencesHelper.setPushTokenSynchronizedWithAppsFlyer();
    }
}
