/*
 * Static entry point that wraps a Firebase message in the package-private adapter, exposing only
 * the RemoteMessage interface.
 */
package com.talroza.app_v2.utils.network.notifications.message;

public final class RemoteMessageConverter {

    public static RemoteMessage convertToRemoteMessage(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        return new FirebaseRemoteMessage(remoteMessage);
    }

    private RemoteMessageConverter() {

    }
}
