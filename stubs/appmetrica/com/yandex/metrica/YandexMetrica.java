// Stand-in for AppMetrica: keeps the events, revenue, e-commerce and app-open reports it is given, in order; no network.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.yandex.metrica.ecommerce.ECommerceEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class YandexMetrica {

    private static final String TAG = "AppMetrica";

    private static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    private static YandexMetricaConfig config;
    private static Context context;
    private static Application autoTrackedApplication;
    private static String deviceId;

    private YandexMetrica() {
    }

    public static synchronized void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.context = context.getApplicationContext();
        YandexMetrica.config = config;
        Log.d(TAG, "activated with key " + config.getApiKey() + ", session timeout " + config.getSessionTimeout());
    }

    /** The real SDK starts and ends sessions with the activities; the stand-in only notes the application. */
    public static synchronized void enableActivityAutoTracking(Application application) {
        autoTrackedApplication = application;
    }

    public static void reportEvent(String eventName) {
        report("event " + eventName);
    }

    public static void reportEvent(String eventName, String jsonValue) {
        report("event " + eventName + " " + jsonValue);
    }

    public static void reportRevenue(Revenue revenue) {
        report("revenue " + revenue);
    }

    public static void reportECommerce(ECommerceEvent event) {
        report("ecommerce " + event);
    }

    /** The deeplink that opened the app is the activity's intent data. */
    public static void reportAppOpen(Activity activity) {
        report("app open " + activity.getIntent().getDataString());
    }

    /** The device id is made here once per process and answered at once; with no network it never fails. */
    public static void requestAppMetricaDeviceID(AppMetricaDeviceIDListener listener) {
        String id;
        synchronized (YandexMetrica.class) {
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            id = deviceId;
        }
        listener.onLoaded(id);
    }

    private static void report(String line) {
        reports.add(line);
        Log.d(TAG, line);
    }
}
