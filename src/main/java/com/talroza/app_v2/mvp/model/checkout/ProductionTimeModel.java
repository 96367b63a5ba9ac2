/*
 * Declares how checkout gets a production time, either from whole order options or from a list of
 * deliveries, with both overloads reporting through the same success callback.
 */
package com.talroza.app_v2.mvp.model.checkout;

import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.OrderOptions;
import com.talroza.app.entities.order.ProductionTime;
import com.talroza.app_v2.mvp.model.base.SuccessCallback;

import java.util.List;

public interface ProductionTimeModel {

    interface GetProductionTimeCallback extends SuccessCallback<ProductionTime> {}

    void getProductionTime(final OrderOptions orderOptions, final GetProductionTimeCallback callback);
    void getProductionTime(final List<Delivery> deliveryList, final GetProductionTimeCallback callback);
}
