/*
 * Gson-mapped delivery country with an ID, numeric and alphabetic ISO codes, a name, title, split
 * type, active flag and position.
 */
package com.talroza.app_v2.entities.delivery;

import com.google.gson.annotations.SerializedName;

public class DeliveryCountry {

    private int id;
    @SerializedName("iso_numeric")
    private int isoNumeric;
    @SerializedName("iso_alphabetic")
    private String isoAlphabetic;
    private String name;
    private String title;
    @SerializedName("split_type")
    private String splitType;
    /**
     * Boxed, so it is null when the key is missing, whereas the int fields fall back to 0.
     */
    private Boolean active;
    private int position;

    public int getId() {
        return id;
    }

    public int getIsoNumeric() {
        return isoNumeric;
    }

    public String getIsoAlphabetic() {
        return isoAlphabetic;
    }

    public String getName() {
        return name;
    }

    /**
     * Name and position are the only fields that can change after deserialization, through this
     * setter and setPosition.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getSplitType() {
        return splitType;
    }

    public Boolean getActive() {
        return active;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
