/*
 * Reads the Google advertising ID through AdvertisingIdClient, using the application context.
 */
package com.talroza.app_v2.utils.advertising;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.talroza.app.core.App;

final class GAIDProvider {
    // Нужно получать в фоновом потоке
    @Nullable
    @WorkerThread
    static String getGAID() throws Throwable {
        final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.getContext());
        // Returns null when Play services give no info object; other failures propagate as the
        // thrown Throwable.
        return adInfo != null ? adInfo.getId() : null;
    }
}
