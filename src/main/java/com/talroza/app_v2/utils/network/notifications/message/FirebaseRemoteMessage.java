/*
 * Adapts a Firebase messaging message to the app's RemoteMessage interface, reading the data and
 * the notification text from the wrapped message on demand.
 */
package com.talroza.app_v2.utils.network.notifications.message;

import java.util.Map;

@SuppressWarnings({"ConstantConditions", "ConstantIfStatement"})
class FirebaseRemoteMessage implements RemoteMessage {

    private final com.google.firebase.messaging.RemoteMessage remoteMessage;
    private Notification notification;

    FirebaseRemoteMessage(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
        // Without a Firebase notification the field stays null, so getNotification returns null
        // and callers must check it before reading the title or body.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        notification = new Notification() {
            @Override
            public String getTitle() {
                return remoteMessage.getNotification().getTitle();
            }

            @Override
            public String getBody() {
                return remoteMessage.getNotification().getBody();
            }
        };
    }

    @Override
    public Map<String, String> getData() {
        return remoteMessage.getData();
    }

    @Override
    public Notification getNotification() {
        return notification;
    }
}
