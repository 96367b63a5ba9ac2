/*
 * Answers checkout questions about one delivery option: whether it is the postamat pickup method,
 * whether an address must be shown, whether it matches another delivery by id, and the span of its
 * pickup-point durations. isPickup, equals and needToShowAddressForDelivery accept a null
 * delivery, but getMaxMinDurationForPickupPoints reads it in its first log call and needs it
 * non-null.
 */
package com.talroza.app.entities.wrapper.order;

import android.util.Log;

import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Duration;
import com.talroza.app.entities.order.PickupPoint;

import java.util.List;

public class DeliveryWrapper {

    private Delivery delivery;

    public DeliveryWrapper(Delivery delivery) {
        this.delivery = delivery;
    }

    public boolean isPickup() {
        return delivery != null && "merge_postamat_delivery"
                .equalsIgnoreCase(delivery.getAlias());
    }

    /**
     * Overloads Object.equals rather than overriding it, since the parameter type is Delivery;
     * true when both are null or their ids match.
     */
    public boolean equals(Delivery delivery) {
        return areTheSameDeliveries(this.delivery, delivery);
    }

    public boolean needToShowAddressForDelivery() {
        if (delivery == null) {
            return false;
        }

        // getGroup must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch (delivery.getGroup()) {
            case "RUSSIAN_POST":
            case "POST_RUSSIAN":
            case "DELIVERY24":
            case "COURIER": {
                return true;
            }
        }

        return false;
    }


    private boolean areTheSameDeliveries(Delivery first, Delivery second) {
        if (first == second) {
            return true;
        }

        if (first == null || second == null
                || first.getId() != second.getId()) {
            return false;
        }

        return true;
    }

    public Duration getMaxMinDurationForPickupPoints() {
        Log.d("DELIVERY", "Calculating min/max for: " + delivery.getAlias() + "; points="
                + (delivery.getPickup_points() == null ? 0 : delivery.getPickup_points().size()));

        List<PickupPoint> points = delivery.getPickup_points();
        if (points == null || points.isEmpty()) {
            return null;
        }

        // Seeds both bounds from the first point's max value, and takes the type from the first
        // point only.
        Duration first = points.get(0).getDuration();
        int max = first.getMax();
        int min = first.getMax();
        String type = first.getType();

        for (PickupPoint pickupPoint : points) {
            Duration duration = pickupPoint.getDuration();
            Log.d("DELIVERY", "'" + pickupPoint.getAddress() + "': "
                    + pickupPoint.getDelivery_alias() + " -> "
                    + duration.toString());

            // Points with max 0 are skipped, and a min of 0 is replaced by the next nonzero max.
            // Example: maxes 0, 5, 3 give min 3, max 5.
            if (duration.getMax() == 0) {
                continue;
            }

            if (min == 0 || duration.getMax() < min) {
                min = duration.getMax();
            }

            if (duration.getMax() > max) {
                max = duration.getMax();
            }
        }

        Duration result = new Duration(min, max, type);
        Log.d("DELIVERY", "Result: " + points.get(0).getDelivery_alias() + " -> "+ result);

        return result;
    }
}
