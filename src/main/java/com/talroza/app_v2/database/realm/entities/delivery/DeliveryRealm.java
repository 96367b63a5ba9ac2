/*
 * Stores one delivery option as a Realm object: its cost, a DurationRealm range, the payment codes
 * it accepts as wrapped integers, and its pickup points, plus display and tracking text. Values
 * are set once through the full constructor and read back through getters only.
 */
package com.talroza.app_v2.database.realm.entities.delivery;

import com.talroza.app_v2.database.realm.entities.IntegerRealm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DeliveryRealm extends RealmObject {
    /**
     * Realm primary key, so each stored delivery has a distinct id.
     */
    @PrimaryKey
    private int id;
    private String title;
    private String alias;

    private int cost;
    private DurationRealm duration;

    /**
     * Accepted payment codes, each wrapped in IntegerRealm so they can sit in a Realm list.
     */
    private RealmList<IntegerRealm> allowedPayments;
    private RealmList<PickupPointRealm> pickupPoints;

    private boolean isSelected;
    private String trackingUrl;
    private String group;

    /**
     * Realm needs this public no-argument constructor to create instances when reading them back.
     */
    public DeliveryRealm() { }

    public DeliveryRealm(int id, String title, String alias, int cost, DurationRealm duration, RealmList<IntegerRealm> allowedPayments, RealmList<PickupPointRealm> pickupPoints, boolean isSelected, String trackingUrl, String group) {
        this.id = id;
        this.title = title;
        this.alias = alias;
        this.cost = cost;
        this.duration = duration;
        this.allowedPayments = allowedPayments;
        this.pickupPoints = pickupPoints;
        this.isSelected = isSelected;
        this.trackingUrl = trackingUrl;
        this.group = group;
    }

    public int getId() { return id; }

    public String getTitle() { return title; }

    public String getAlias() { return alias; }

    public int getCost() { return cost; }

    public DurationRealm getDuration() { return duration; }

    public RealmList<IntegerRealm> getAllowedPayments() { return allowedPayments; }

    public RealmList<PickupPointRealm> getPickupPoints() { return pickupPoints; }

    public boolean isSelected() { return isSelected; }

    public String getTrackingUrl() { return trackingUrl; }

    public String getGroup() { return group; }
}
