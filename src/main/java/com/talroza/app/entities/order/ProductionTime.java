/*
 * Holds the maximum production time in days, which Gson reads from the JSON key "max". The value
 * is set once in the constructor and only read after that.
 */
package com.talroza.app.entities.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("FieldCanBeLocal")
public class ProductionTime implements Serializable {
    /**
     * Serializable because Delivery, which is, holds it.
     */
    private static final long serialVersionUID = 0L;

    @SerializedName("max")
    private int maxDays;

    public ProductionTime(int maxDays) {
        this.maxDays = maxDays;
    }

    public int getMaxDays() {
        return maxDays;
    }
}
