// Stand-in for AppMetrica Push's message handler: keeps the data of each push it is handed; it shows nothing and sends nothing.
package com.yandex.metrica.push.firebase;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetricaMessagingService {

    private static final List<Map<String, String>> processed =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public void processPush(Context context, RemoteMessage message) {
        Map<String, String> data = new HashMap<>(message.getData());
        processed.add(data);
        Log.d("AppMetricaPush", "push " + data);
    }
}
