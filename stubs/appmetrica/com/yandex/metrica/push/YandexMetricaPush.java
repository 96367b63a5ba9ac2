// Stand-in for AppMetrica Push: keeps the transport it is started with and the default notification channel it gives out; no network.
package com.yandex.metrica.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.yandex.appmetrica.push.firebase.FirebasePushServiceControllerProvider;

public final class YandexMetricaPush {

    private static final String DEFAULT_CHANNEL_ID = "yandex_metrica_push";
    private static final String DEFAULT_CHANNEL_NAME = "Уведомления";

    private static Context context;
    private static FirebasePushServiceControllerProvider provider;
    private static NotificationChannel defaultChannel;

    private YandexMetricaPush() {
    }

    public static synchronized void init(Context context, FirebasePushServiceControllerProvider provider) {
        YandexMetricaPush.context = context.getApplicationContext();
        YandexMetricaPush.provider = provider;
    }

    /** Android 8.0 and later only, as the callers check; made once and kept. */
    public static synchronized NotificationChannel getDefaultNotificationChannel() {
        if (defaultChannel == null) {
            defaultChannel = new NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
        }
        return defaultChannel;
    }
}
