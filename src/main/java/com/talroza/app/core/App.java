/*
 * Android Application subclass that runs once when the process starts. It first stores itself and
 * the package name in static fields, which gives static access to a Context. It then initialises
 * the site, Facebook, Google and VK login providers, and after them the analytics, push and
 * tracking SDKs. The database API, the shared-preferences migration, the predict manager,
 * vector-drawable compat and the process lifecycle hook are set up last. attachBaseContext
 * installs MultiDex before any of this runs.
 */
package com.talroza.app.core;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.my.tracker.MyTracker;
import com.vk.api.sdk.auth.VKScope;
import com.talroza.app.analytics.AmplitudeEvent;
import com.talroza.app.analytics.AppMetricaEvents;
import com.talroza.app.analytics.AppsFlyerEvents;
import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.MyTrackerAnalitycs;
import com.talroza.app.analytics.predict.PredictManager;
import com.valvotro.framework.social.google.GoogleProvider;
import com.talroza.app.auth.SiteLoginProvider;
import com.talroza.app.helpers.UserProductHelper;
import com.talroza.app_v2.application.ProcessLifecycle;
import com.talroza.app_v2.database.DatabaseApi;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.login_providers.FacebookLoginProvider;
import com.talroza.app_v2.login_providers.VkLoginProvider;

import java.util.ArrayList;

public class App extends Application {

    /**
     * Holds null until onCreate runs; static callers such as layout helpers read it through
     * getContext.
     */
    private static Context appContext;
    private static String packageName;
    private static final String GOOGLE_TRACKER_ID = "YOUR_GOOGLE_TRACKER_ID";
    private static final String PREDICT_ID = "YOUR_PREDICT_ID";

    public static Context getContext() {
        return appContext;
    }

    public static String thisPackageName() {
        return packageName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        packageName = getPackageName();
        UserProductHelper.init();

        // The site and Google providers receive no options bundle; Facebook and VK receive their
        // permission scopes.
        SiteLoginProvider.getInstance().init(this, null);
        FacebookLoginProvider.getInstance().init(this, getFacebookBundle());
        GoogleProvider.getInstance().init(this, null);
        VkLoginProvider.getInstance().init(this, getVkBundle());

        AmplitudeEvent.init(this);
        AppMetricaEvents.init(this);
        YandexMetricaInit.initYandexMetricaPush(this);
        AppsFlyerEvents.init(this);
        GAEvents.getInstance().init(getApplicationContext(), GOOGLE_TRACKER_ID);

        MyTracker.initTracker("YOUR_MYTRACKER_ID", this);
        MyTracker.setDebugMode(false);
        MyTracker.getInstanceId(this);
        // Records a guest login event with an empty second argument on every process start.
        MyTrackerAnalitycs.Companion.trackLoginEvent("guest", "");

        DatabaseApi.initDatabaseApi(this);
        SharedPreferencesHelper.initMigration();
        PredictManager.init(PREDICT_ID);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ProcessLifecycle.init();
    }

    private Bundle getFacebookBundle() {
        Bundle bundle = new Bundle();
        // The permission list is stored under the key "scope".
        bundle.putStringArray("scope", new String[]{"email", "public_profile", "user_location", "user_photos"});
        return bundle;
    }

    private Bundle getVkBundle() {
        Bundle bundle = new Bundle();
        ArrayList<String> scope = new ArrayList<>();
        // VK scopes are passed as the enum constant names under the upper-case key "SCOPE", unlike
        // the Facebook bundle's key.
        scope.add(VKScope.EMAIL.name());
        scope.add(VKScope.PHOTOS.name());
        bundle.putStringArrayList("SCOPE", scope);
        return bundle;
    }

    /**
     * Runs before onCreate, so MultiDex is installed before any of the SDKs above load their
     * classes.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
