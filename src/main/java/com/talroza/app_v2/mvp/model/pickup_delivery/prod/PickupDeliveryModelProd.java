/*
 * Caches pickup deliveries through DatabaseApi and reads them back by id. Writes are
 * fire-and-forget, and a failed write only reaches Crashlytics. Reads forward the result to the
 * caller; on failure they both log the error and pass the message on.
 */
package com.talroza.app_v2.mvp.model.pickup_delivery.prod;

import com.talroza.app.entities.order.Delivery;
import com.talroza.app_v2.database.DatabaseApi;
import com.talroza.app_v2.database.callbacks.DatabaseCallback;
import com.talroza.app_v2.database.callbacks.SimpleDatabaseCallback;
import com.talroza.app_v2.mvp.model.base.BaseCallback;
import com.talroza.app_v2.mvp.model.pickup_delivery.PickupDeliveryModel;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

public class PickupDeliveryModelProd implements PickupDeliveryModel {

    @Override
    public void cachePickupDelivery(Delivery delivery) {
        DatabaseApi.cachePickupDelivery(delivery, new SimpleDatabaseCallback() {
            @Override
            public void onSuccess() {}

            @Override
            public void onError(String errorMessage) {
                CrashlyticsLogger.logException(new IllegalStateException(errorMessage));
            }
        });
    }

    @Override
    public void getCachedPickupDelivery(int deliveryId, BaseCallback<Delivery> callback) {
        DatabaseApi.getCachedPickupDelivery(deliveryId, new DatabaseCallback<Delivery>() {
            @Override
            public void onSuccess(Delivery result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String errorMessage) {
                // The error is logged and also forwarded, so the failure is recorded while the
                // caller can still react to it.
                CrashlyticsLogger.logException(new IllegalStateException(errorMessage));
                callback.onError(errorMessage);
            }
        });
    }
}
