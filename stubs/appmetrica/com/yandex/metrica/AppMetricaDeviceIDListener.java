// Stand-in for AppMetrica's device id callback.
package com.yandex.metrica;

public interface AppMetricaDeviceIDListener {

    void onLoaded(String deviceId);

    void onError(Reason reason);

    enum Reason {
        UNKNOWN
    }
}
