/*
 * Static-only helper that starts Yandex AppMetrica push with a Firebase-backed controller. On
 * Android O and later it then raises the default notification channel's importance to high.
 */
package com.talroza.app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.yandex.appmetrica.push.firebase.FirebasePushServiceControllerProvider;
import com.yandex.metrica.push.YandexMetricaPush;

public class YandexMetricaInit {

    private YandexMetricaInit() {
        super();
    }

    public static void initYandexMetricaPush(Context context) {
        YandexMetricaPush.init(context, new FirebasePushServiceControllerProvider(context));
        // Notification channels exist only from API 26, and the SDK may return no default channel,
        // hence both checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel defaultChannel = YandexMetricaPush.getDefaultNotificationChannel();
            if (defaultChannel != null) {
                defaultChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            }
        }
    }

}
