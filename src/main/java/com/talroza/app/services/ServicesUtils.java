/*
 * Static helpers for the Firebase push token and the advertising ID: the token is saved to and
 * read back from shared preferences through SharedPreferencesHelper, and the advertising ID comes
 * from Google Play services using the application context from App.
 */
package com.talroza.app.services;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.talroza.app.core.App;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;

import java.io.IOException;

final public class ServicesUtils {

    public static String getPushToken() {

        return SharedPreferencesHelper.getFirebasePushToken();
    }

    private ServicesUtils() {}

    public static boolean areGoogleServicesAvailable() {

        return true;
    }

    public static void savePushToken(String token) {

        SharedPreferencesHelper.saveFirebasePushToken(token);
    }

    /**
     * AdvertisingIdClient does blocking I/O and must not run on the main thread; failures reach
     * the caller as the declared checked exceptions.
     */
    public static String getAID() throws IOException,
                                          GooglePlayServicesRepairableException,
                                          GooglePlayServicesNotAvailableException {

        return AdvertisingIdClient
                .getAdvertisingIdInfo(App.getContext())
                .getId();
    }
}
