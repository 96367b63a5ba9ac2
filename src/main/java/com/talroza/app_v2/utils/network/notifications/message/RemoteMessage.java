/*
 * Platform-neutral view of a push message: a string data map and an optional title-and-body
 * notification.
 */
package com.talroza.app_v2.utils.network.notifications.message;

import java.util.Map;

public interface RemoteMessage {
    Map<String, String> getData();

    Notification getNotification();

    interface Notification {
        String getTitle();

        String getBody();
    }
}
