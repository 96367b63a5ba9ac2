/*
 * Declares caching a pickup delivery and reading it back by delivery id, with the read answering
 * through a callback.
 */
package com.talroza.app_v2.mvp.model.pickup_delivery;

import com.talroza.app.entities.order.Delivery;
import com.talroza.app_v2.mvp.model.base.BaseCallback;

public interface PickupDeliveryModel {

    void cachePickupDelivery(Delivery delivery);

    void getCachedPickupDelivery(int deliveryId, BaseCallback<Delivery> callback);
}
