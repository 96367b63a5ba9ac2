/*
 * Images for one side, with the JSON keys "big" and "small" filling the large and small image
 * URLs.
 */
package com.talroza.app_v2.entities.favorite;

import com.google.gson.annotations.SerializedName;

public class Side {

    @SerializedName("big")
    private String bigImageUrl;
    @SerializedName("small")
    private String smallImageUrl;

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }
}
