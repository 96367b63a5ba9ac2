/*
 * Fetches the advertising ID off the calling thread and hands it to a callback. The public method
 * queues the lookup on AsyncTask's shared serial executor and wraps the string from
 * ServicesUtils.getAID in an AdvertisingId. Any failure is reported to Crashlytics, and the
 * callback is still invoked.
 */
package com.talroza.app_v2.utils.advertising;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.talroza.app.services.ServicesUtils;
import com.talroza.app_v2.entities.advertising.AdvertisingId;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.io.IOException;

public final class AdvertisingIdProvider {
    public interface GetAdvertisingIdCallback {
        void onAdvertisingIdReceive(AdvertisingId advertisingId);
    }

    /**
     * The callback runs on the background executor thread, not the main thread. It receives null
     * whenever the lookup throws, so receivers must handle both the thread and the null.
     */
    public static void getAdvertisingId(@NonNull final GetAdvertisingIdCallback callback) {
        AsyncTask.execute(new Runnable() {
            @Override public void run() {
                AdvertisingId advertisingId;
                try {
                    advertisingId = getAdvertisingId();

                } catch (Throwable throwable) {
                    CrashlyticsLogger.logException(throwable);
                    advertisingId = null;
                }
                callback.onAdvertisingIdReceive(advertisingId);
            }
        });
    }

    @NonNull @WorkerThread
    private static AdvertisingId getAdvertisingId() throws IOException,
        GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        final String advertisingId = ServicesUtils.getAID();
        return new AdvertisingId(advertisingId);
    }
}
