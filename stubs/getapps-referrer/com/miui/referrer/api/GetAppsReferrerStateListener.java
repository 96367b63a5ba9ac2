// Stand-in for the Xiaomi GetApps install-referrer API, which AppsFlyer's SDK names: only the callback interface its code implements; without the client class AppsFlyer finds no GetApps store on the device and skips that referrer.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
