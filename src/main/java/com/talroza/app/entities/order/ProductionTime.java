package com.talroza.app.entities.order;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("FieldCanBeLocal")
public class ProductionTime {
    /**
     * Gson fills this from the JSON key "max".
     */
    @SerializedName("max")
    private int maxDays;

    public ProductionTime(int maxDays) {
        this.maxDays = maxDays;
    }

    public int getMaxDays() {
        return maxDays;
    }
}
