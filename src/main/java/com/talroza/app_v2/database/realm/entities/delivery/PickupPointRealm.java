/*
 * Stores one pickup point as a Realm object, with its address, coordinates, contact details,
 * delivery cost and duration, distance, brand display data and accepted payment codes. The
 * constructor takes coordinates as Float but keeps them as String, so the getters hand back text
 * rather than numbers.
 */
package com.talroza.app_v2.database.realm.entities.delivery;

import com.talroza.app_v2.database.realm.entities.IntegerRealm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PickupPointRealm extends RealmObject {
    /**
     * Realm primary key, a long here while DeliveryRealm uses an int.
     */
    @PrimaryKey
    private long id;
    private String address;
    /**
     * Coordinates are kept as text; the constructor shows how a Float becomes this string.
     */
    private String longitude;
    private String latitude;

    private String workTime;
    private String phone;

    private String deliveryAlias;
    /**
     * Boxed Integer and Float let cost and distance be stored as null when no value is given.
     */
    private Integer cost;
    private DurationRealm duration;
    private Float distance;

    private String deliveryBrandName;
    private String deliveryBrandLogo;
    private String deliveryBrandColor;

    private RealmList<IntegerRealm> allowedPayments;

    public PickupPointRealm(){ }

    /**
     * Each coordinate becomes text through String.valueOf, so 55.75f is stored as "55.75". A null
     * coordinate stays null instead of turning into "null".
     */
    public PickupPointRealm(long id, String address, Float longitude, Float latitude, String workTime, String phone, String deliveryAlias, Integer cost, DurationRealm duration, Float distance, String deliveryBrandName, String deliveryBrandLogo, String deliveryBrandColor, RealmList<IntegerRealm> allowedPayments) {
        this.id = id;
        this.address = address;
        this.longitude = longitude != null ? String.valueOf(longitude) : null;
        this.latitude = latitude != null ? String.valueOf(latitude) : null;
        this.workTime = workTime;
        this.phone = phone;
        this.deliveryAlias = deliveryAlias;
        this.cost = cost;
        this.duration = duration;
        this.distance = distance;
        this.deliveryBrandName = deliveryBrandName;
        this.deliveryBrandLogo = deliveryBrandLogo;
        this.deliveryBrandColor = deliveryBrandColor;
        this.allowedPayments = allowedPayments;
    }

    public long getId() { return id; }

    public String getAddress() { return address; }

    public String getLongitude() { return longitude; }

    public String getLatitude() { return latitude; }

    public String getWorkTime() { return workTime; }

    public String getPhone() { return phone; }

    public String getDeliveryAlias() { return deliveryAlias; }

    public Integer getCost() { return cost; }

    public DurationRealm getDuration() { return duration; }

    public Float getDistance() { return distance; }

    public String getDeliveryBrandName() { return deliveryBrandName; }

    public String getDeliveryBrandLogo() { return deliveryBrandLogo; }

    public String getDeliveryBrandColor() { return deliveryBrandColor; }

    public RealmList<IntegerRealm> getAllowedPayments() { return allowedPayments; }
}
