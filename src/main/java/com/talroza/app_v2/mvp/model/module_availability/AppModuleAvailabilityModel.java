/*
 * Declares how callers refresh module availability and ask whether the constructor module and the
 * whole app are available, each answer arriving with an optional message.
 */
package com.talroza.app_v2.mvp.model.module_availability;

public interface AppModuleAvailabilityModel {

    void updateAvailabilityStatusOfAppModules();

    void isConstructorAvailable(AvailabilityStatusGettingCallback callback);

    void isAppAvailable(AvailabilityStatusGettingCallback callback);

    interface AvailabilityStatusGettingCallback {
        void onModuleAvailabilityStatusReceive(boolean isAvailable, String message);
    }
}
