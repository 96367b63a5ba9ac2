/*
 * Reports every module as available: both queries answer true with a null message at once, and the
 * refresh call does nothing.
 */
package com.talroza.app_v2.mvp.model.module_availability.prod;

import com.talroza.app.mvp.models.ABTestModel;
import com.talroza.app.mvp.models.prod.ABTestModelProd;
import com.talroza.app_v2.mvp.model.module_availability.AppModuleAvailabilityModel;

public class AppModuleAvailabilityModelProd implements AppModuleAvailabilityModel {

    private ABTestModel abTestModel = ABTestModelProd.getInstance();

    @Override
    public void updateAvailabilityStatusOfAppModules() {}

    @Override
    public void isConstructorAvailable(AvailabilityStatusGettingCallback callback) {
        // Callers must accept a null message here, since availability is reported without any
        // explanation text.
        callback.onModuleAvailabilityStatusReceive(true, null);
    }

    @Override
    public void isAppAvailable(AvailabilityStatusGettingCallback callback) {
        callback.onModuleAvailabilityStatusReceive(true, null);
    }
}
