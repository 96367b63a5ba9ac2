/*
 * Static wrapper around the AppsFlyer SDK: init registers a conversion listener and starts
 * tracking for the application, and later calls log events or start the SDK again with an activity
 * to pass deep link data.
 */
package com.talroza.app.analytics;

import android.app.Activity;
import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.talroza.app.core.App;

import java.util.Collections;
import java.util.Map;

public final class AppsFlyerEvents {

    private static final String API_KEY = "YOUR_APPSFLYER_DEV_KEY";

    private AppsFlyerEvents() {}

    public static void init(Application application) {

        // Every callback is empty, so conversion and attribution results are received but not
        // used.
        AppsFlyerConversionListener appsFlyerConversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {}

            @Override
            public void onConversionDataFail(String errorMessage) {}

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {}

            @Override
            public void onAttributionFailure(String errorMessage) {}

        };

        //Включаем Apps Flyer
        AppsFlyerLib.getInstance().init(API_KEY, appsFlyerConversionListener, application);
        AppsFlyerLib.getInstance().start(application);
    }

    public static void sendDeepLinkData(Activity activity){
        // Calls start again with the activity in place of the application.
        AppsFlyerLib.getInstance().start(activity);
    }

    public static void sendEvent(String name, Map<String, Object> eventValues) {
        AppsFlyerLib.getInstance().logEvent(App.getContext(), name, eventValues);
    }

    public static void sendEvent(String name) {
        // Sends an immutable empty map rather than null.
        sendEvent(name, Collections.emptyMap());
    }
    public static String getAppsFlyerId() {
        // Uses the application context, so it can be called without an activity.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(App.getContext());
    }

}
