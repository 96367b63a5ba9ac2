/*
 * Copies deliveries field by field between the entity classes and their Realm counterparts, in
 * both directions. Each public method maps the delivery's own fields and rebuilds its pickup-point
 * list point by point. It hands durations and allowed-payment id lists to the private overloaded
 * toRealm and fromRealm helpers, which the compiler picks by argument type. Lists keep their
 * order, so a round trip gives back the same values for every stored field.
 */
package com.talroza.app_v2.database.realm.converters.delivery;

import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Duration;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app_v2.database.realm.entities.IntegerRealm;
import com.talroza.app_v2.database.realm.entities.delivery.DeliveryRealm;
import com.talroza.app_v2.database.realm.entities.delivery.DurationRealm;
import com.talroza.app_v2.database.realm.entities.delivery.PickupPointRealm;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a Delivery with its duration, payments and pickup points to the Realm objects and back.
 * Null values stay null. Delivery's production time is not stored.
 */
public final class DeliveryConverter {

    private DeliveryConverter() {
    }

    /**
     * delivery must not be null, because its getters are called at once. A null pickup-point list
     * stays null, while an empty one becomes an empty RealmList.
     */
    public static DeliveryRealm convertToRealmObject(Delivery delivery) {
        RealmList<PickupPointRealm> pickupPoints = null;
        if (delivery.getPickup_points() != null) {
            pickupPoints = new RealmList<>();
            for (PickupPoint point : delivery.getPickup_points()) {
                // Each point's duration and allowed payments go through the same helpers as the
                // delivery's own.
                pickupPoints.add(new PickupPointRealm(point.getId(), point.getAddress(), point.getLongitude(),
                        point.getLatitude(), point.getWork_time(), point.getPhone(), point.getDelivery_alias(),
                        point.getCost(), toRealm(point.getDuration()), point.getDistance(),
                        point.getDelivery_brand_name(), point.getDelivery_brand_logo(),
                        point.getDelivery_brand_color(), toRealm(point.getAllowedPayments())));
            }
        }
        return new DeliveryRealm(delivery.getId(), delivery.getTitle(), delivery.getAlias(), delivery.getCost(),
                toRealm(delivery.getDuration()), toRealm(delivery.getAllowed_payments()), pickupPoints,
                delivery.isSelected(), delivery.getTrackingUrl(), delivery.getGroup());
    }

    /**
     * Mirrors convertToRealmObject: the realm object must not be null, and pickup points come back
     * as an ArrayList in stored order.
     */
    public static Delivery convertFromRealmObject(DeliveryRealm deliveryRealm) {
        List<PickupPoint> pickupPoints = null;
        if (deliveryRealm.getPickupPoints() != null) {
            pickupPoints = new ArrayList<>();
            for (PickupPointRealm point : deliveryRealm.getPickupPoints()) {
                pickupPoints.add(new PickupPoint(point.getId(), point.getAddress(), point.getLongitude(),
                        point.getLatitude(), point.getWorkTime(), point.getPhone(), point.getDeliveryAlias(),
                        point.getCost(), fromRealm(point.getDuration()), point.getDistance(),
                        point.getDeliveryBrandName(), point.getDeliveryBrandLogo(), point.getDeliveryBrandColor(),
                        fromRealm(point.getAllowedPayments())));
            }
        }
        return new Delivery(deliveryRealm.getId(), deliveryRealm.getTitle(), deliveryRealm.getAlias(),
                deliveryRealm.getCost(), fromRealm(deliveryRealm.getDuration()),
                fromRealm(deliveryRealm.getAllowedPayments()), pickupPoints, deliveryRealm.isSelected(),
                deliveryRealm.getTrackingUrl(), deliveryRealm.getGroup());
    }

    private static DurationRealm toRealm(Duration duration) {
        return duration == null ? null : new DurationRealm(duration.getMin(), duration.getMax(), duration.getType());
    }

    /**
     * Rebuilds a Duration from min, max and type; null stays null.
     */
    private static Duration fromRealm(DurationRealm duration) {
        return duration == null ? null : new Duration(duration.getMin(), duration.getMax(), duration.getType());
    }

    /**
     * Wraps each id in an IntegerRealm. For example, payments [1, 3] become a RealmList of two
     * objects holding 1 and 3, and fromRealm turns that back into [1, 3].
     */
    private static RealmList<IntegerRealm> toRealm(List<Integer> values) {
        if (values == null) {
            return null;
        }
        RealmList<IntegerRealm> list = new RealmList<>();
        for (Integer value : values) {
            list.add(new IntegerRealm(value));
        }
        return list;
    }

    /**
     * An empty list gives an empty ArrayList, not null.
     */
    private static List<Integer> fromRealm(RealmList<IntegerRealm> values) {
        if (values == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (IntegerRealm value : values) {
            list.add(value.getValue());
        }
        return list;
    }
}
