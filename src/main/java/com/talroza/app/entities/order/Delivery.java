/*
 * One delivery option for an order, with cost, duration, allowed payment ids, pickup points,
 * production time, tracking link and group. isSelected is the only field with a setter; the others
 * are set by the constructor or, for productionTime, only through deserialization. It implements
 * Serializable, so Duration, PickupPoint and ProductionTime must also be serializable for Java
 * serialization to succeed.
 */
package com.talroza.app.entities.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Delivery implements Serializable {

    /**
     * Fixed version id; changing the fields without changing it can break reading earlier
     * serialized forms.
     */
    private static final long serialVersionUID = 0L;

    private int id;
    private String title;
    private String alias;
    private int cost;
    private Duration duration;
    private List<Integer> allowed_payments;
    private List<PickupPoint> pickup_points;
    /**
     * Not a constructor parameter, so it stays null unless read from the productions JSON key.
     */
    @SerializedName("productions")
    private ProductionTime productionTime;
    /**
     * Not transient, so the selection state is kept when the object is serialized.
     */
    private boolean isSelected;
    @SerializedName("tracking_url")
    private String trackingUrl;
    private String group;

    /**
     * Every field except productionTime is set here, in declaration order.
     */
    public Delivery(int id, String title, String alias, int cost, Duration duration, List<Integer> allowed_payments, List<PickupPoint> pickup_points, boolean isSelected, String trackingUrl, String group) {
        this.id = id;
        this.title = title;
        this.alias = alias;
        this.cost = cost;
        this.duration = duration;
        this.allowed_payments = allowed_payments;
        this.pickup_points = pickup_points;
        this.isSelected = isSelected;
        this.trackingUrl = trackingUrl;
        this.group = group;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlias() {
        return alias;
    }

    public int getCost() {
        return cost;
    }

    public Duration getDuration() {
        return duration;
    }

    public List<Integer> getAllowed_payments() {
        return allowed_payments;
    }

    public List<PickupPoint> getPickup_points() {
        return pickup_points;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public String getGroup() {
        return group;
    }

    public ProductionTime getProductionTime() {
        return productionTime;
    }
}
