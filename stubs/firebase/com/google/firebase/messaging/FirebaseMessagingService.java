// Stand-in for Firebase Cloud Messaging's service: no push server; an intent started at the service (action MESSAGING_EVENT with the message's extras, or NEW_TOKEN with "token") reaches onMessageReceived / onNewToken on a worker thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String action = intent == null ? null : intent.getAction();
                    // Only these two actions are handled here; FCM's service also has callbacks,
                    // such as for deleted or sent messages, that this stub never calls.
                    if (ACTION_MESSAGING_EVENT.equals(action)) {
                        Bundle extras = intent.getExtras();
                        onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
                    } else if (ACTION_NEW_TOKEN.equals(action)) {
                        onNewToken(intent.getStringExtra(EXTRA_TOKEN));
                    }
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
