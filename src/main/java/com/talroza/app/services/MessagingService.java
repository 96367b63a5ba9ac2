package com.talroza.app.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talroza.app_v2.mvp.model.push_token.prod.PushTokenModelProd;
import com.talroza.app_v2.utils.network.notifications.NotificationProvider;
import com.talroza.app_v2.utils.network.notifications.message.RemoteMessageConverter;
import com.yandex.metrica.push.firebase.MetricaMessagingService;

import java.util.Map;

/**
 * Receives Firebase pushes and sends each message to exactly one handler: AppsFlyer (ignored),
 * Yandex Metrica, or our own notifications.
 */
public class MessagingService extends FirebaseMessagingService {

    // данные, которые приходят в аппсфлайр всегда содержат поле с уникальным названием:
    private static final String FIELD_NAME_OF_APPSFLYER_DATA = "af-uinstall-tracking";

    // данные, которые приходят в Яндекс всегда содержат поле с уникальным названием:
    private static final String FIELD_NAME_OF_YANDEX_DATA = "yamp";

    @Override
    public void onNewToken(String token) {
        // Firebase calls this whenever a token is issued or rotated, and the new token is passed
        // on for synchronization.
        new PushTokenModelProd().synchronizeNewPushToken(token);
    }

    /**
     * Order matters: a message carrying both marker keys is dropped as AppsFlyer, because that
     * check runs before the Yandex one.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // если полученные данные - это Аппсфлайр команда, то ничего не делаем
        if (isAppsFlyerNotification(remoteMessage)) return;

        // если полученные данные принадлежат Яндекс аналитике, то обрабатываем их, используя методы Яндекса:
        if (isYandexPushNotification(remoteMessage)) {
            new MetricaMessagingService().processPush(this, remoteMessage);
            return;
        }

        // если полученные данные не Аппсфлайр и не Яндекс, тогда обрабатываем их наши методом:
        final NotificationProvider notificationProvider = new NotificationProvider();
        notificationProvider.showNotification(this, RemoteMessageConverter.convertToRemoteMessage(remoteMessage));
    }

    /**
     * Detection looks only at data keys. A message with a notification payload alone has no data
     * keys and falls through to our own handler.
     */
    private boolean isYandexPushNotification(RemoteMessage remoteMessage) {
        final Map<String, String> rawData = remoteMessage.getData();
        return rawData.containsKey(FIELD_NAME_OF_YANDEX_DATA);
    }

    private boolean isAppsFlyerNotification(RemoteMessage remoteMessage) {
        final Map<String, String> rawData = remoteMessage.getData();
        return rawData.containsKey(FIELD_NAME_OF_APPSFLYER_DATA);
    }
}
