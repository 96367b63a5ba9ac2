package com.talroza.app.entities.order;

import java.io.Serializable;

/**
 * A delivery address: city, region and its type ("обл", "край", "Респ"), country, postcode and
 * the street address. The field names are the JSON keys of /delivery/suggest and of the order
 * requests. Serializable because it is part of an Order (via OrderReceiver).
 */
public class Address implements Serializable {
    private static final long serialVersionUID = 0L;

    private String city;
    private String region;
    private String region_type;
    private String country;
    private String postcode;
    private String address;

    public Address() {
    }

    public Address(String city, String region, String regionType) {
        this.city = city;
        this.region = region;
        this.region_type = regionType;
    }

    public Address(String city, String country) {
        this.city = city;
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion_type() {
        return region_type;
    }

    public void setRegion_type(String region_type) {
        this.region_type = region_type;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
