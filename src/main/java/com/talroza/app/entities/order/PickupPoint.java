/*
 * A pickup location for a delivery: address, coordinates, working hours, phone, delivery alias,
 * cost, duration, distance, brand display fields and allowed payment ids. Coordinates are stored
 * as the strings received and parsed into Float on every getter call, with null when absent or
 * unparsable. Distance is the only field with a setter, so it can be updated after construction.
 * It is Serializable with a fixed version id.
 */
package com.talroza.app.entities.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PickupPoint implements Serializable {

    private static final long serialVersionUID = 0L;

    private long id;
    private String address;
    /**
     * Kept as text; getLongitude and getLatitude convert it on demand.
     */
    private String longitude;
    private String latitude;
    /**
     * Boxed Float, so null can mean the distance is unknown.
     */
    private Float distance;
    private String work_time;
    private String phone;
    private String delivery_alias;
    /**
     * Boxed Integer, so a missing cost (null) is distinct from a cost of 0.
     */
    private Integer cost;
    private Duration duration;
    private String delivery_brand_name;
    private String delivery_brand_logo;
    private String delivery_brand_color;
    @SerializedName("allowed_payments")
    private List<Integer> allowedPayments;

    /**
     * The parameter order differs from the field order: distance comes after duration, near the
     * end.
     */
    public PickupPoint(long id,
                       String address,
                       String longitude,
                       String latitude,
                       String work_time,
                       String phone,
                       String delivery_alias,
                       Integer cost,
                       Duration duration,
                       Float distance,
                       String delivery_brand_name,
                       String delivery_brand_logo,
                       String delivery_brand_color,
                       List<Integer> allowedPayments) {
        this.id = id;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.work_time = work_time;
        this.phone = phone;
        this.delivery_alias = delivery_alias;
        this.cost = cost;
        this.duration = duration;
        this.distance=distance;
        this.delivery_brand_name = delivery_brand_name;
        this.delivery_brand_logo = delivery_brand_logo;
        this.delivery_brand_color = delivery_brand_color;
        this.allowedPayments = allowedPayments;
    }


    public long getId() {
        return id;
    }

    public String getWork_time() {
        return work_time;
    }

    /**
     * For example, "55.75" gives 55.75f. Unparsable text returns null. A null string also
     * returns null.
     */
    public Float getLongitude() {
        try {
            return Float.parseFloat(longitude);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Parses the same way as getLongitude; for example " 37.6 " gives 37.6f because parseFloat
     * trims whitespace, while "37,6" returns null.
     */
    public Float getLatitude() {
        try {
            return Float.parseFloat(latitude);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public String getAddress() {
        return address;
    }

    public String getDelivery_alias() {
        return delivery_alias;
    }

    public Integer getCost() {
        return cost;
    }

    public Duration getDuration() {
        return duration;
    }

    public String getDelivery_brand_name() {
        return delivery_brand_name;
    }

    public String getDelivery_brand_color() {
        return delivery_brand_color;
    }

    public String getDelivery_brand_logo() {
        return delivery_brand_logo;
    }

    public Float getDistance() {
        return distance;
    }

    /**
     * The only setter, so distance can be recomputed after construction while every other field
     * stays fixed.
     */
    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public String getPhone() {
        return phone;
    }

    public List<Integer> getAllowedPayments() {
        return allowedPayments;
    }
}
