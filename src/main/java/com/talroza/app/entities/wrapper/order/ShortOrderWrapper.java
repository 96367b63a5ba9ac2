/*
 * Sums a short order's items cost and delivery cost as ints; shortOrder must be non-null.
 */
package com.talroza.app.entities.wrapper.order;

import com.talroza.app.entities.order.ShortOrder;

public class ShortOrderWrapper {

    private ShortOrder shortOrder;

    public ShortOrderWrapper(ShortOrder shortOrder) {
        this.shortOrder = shortOrder;
    }

    public int getFullCost() {
        return shortOrder.getItems_cost() + shortOrder.getDelivery_cost();
    }
}
