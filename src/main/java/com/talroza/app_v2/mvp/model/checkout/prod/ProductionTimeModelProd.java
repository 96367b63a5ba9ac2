/*
 * Resolves a production time for checkout and hands it to the callback in the same call. Both
 * entry points scan a delivery list in list order and take the first non-null production time. If
 * nothing is found, including when the options or the list is null, a five-day default is built.
 * The callback therefore always gets a non-null value, and onSuccess is its only path.
 */
package com.talroza.app_v2.mvp.model.checkout.prod;

import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.OrderOptions;
import com.talroza.app.entities.order.ProductionTime;
import com.talroza.app_v2.mvp.model.checkout.ProductionTimeModel;

import java.util.List;

public class ProductionTimeModelProd implements ProductionTimeModel {

    /**
     * Days used for the default production time when no delivery carries its own value.
     */
    private static final int PRODUCTION_TIME_MAX_VALUE_BY_DEFAULT_IN_DAYS = 5;

    @Override
    public void getProductionTime(OrderOptions orderOptions, GetProductionTimeCallback callback) {
        ProductionTime productionTime = findProductionTimeInOrderOptions(orderOptions);
        if (productionTime == null) {
            productionTime = getProductionTimeByDefault();
        }
        callback.onSuccess(productionTime);
    }

    @Override
    public void getProductionTime(List<Delivery> deliveries, GetProductionTimeCallback callback) {
        ProductionTime productionTime = findProductionTimeInDeliveries(deliveries);
        if (productionTime == null) {
            productionTime = getProductionTimeByDefault();
        }
        callback.onSuccess(productionTime);
    }

    private ProductionTime findProductionTimeInOrderOptions(OrderOptions orderOptions) {
        if (orderOptions == null) {
            return null;
        }
        // Order options reduce to their delivery list, so both overloads share the same search and
        // fallback.
        return findProductionTimeInDeliveries(orderOptions.getDeliveries());
    }

    private ProductionTime findProductionTimeInDeliveries(List<Delivery> deliveries) {
        if (deliveries == null) {
            return null;
        }
        // The first match wins, so when deliveries carry different production times, the later
        // ones are ignored.
        for (Delivery delivery : deliveries) {
            ProductionTime productionTime = delivery.getProductionTime();
            if (productionTime != null) {
                return productionTime;
            }
        }
        return null;
    }

    private ProductionTime getProductionTimeByDefault() {
        return new ProductionTime(
                PRODUCTION_TIME_MAX_VALUE_BY_DEFAULT_IN_DAYS
        );
    }
}
