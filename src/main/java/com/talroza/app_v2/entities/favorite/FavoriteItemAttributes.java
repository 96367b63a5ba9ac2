/*
 * Favorite item attributes: a type plus size and color aliases, which are read from the JSON keys
 * "size" and "color".
 */
package com.talroza.app_v2.entities.favorite;

import com.google.gson.annotations.SerializedName;

public class FavoriteItemAttributes {
    private String type;
    @SerializedName("size")
    private String sizeAlias;
    @SerializedName("color")
    private String colorAlias;

    /**
     * Leaves sizeAlias and colorAlias null; the three-argument constructor sets them.
     */
    public FavoriteItemAttributes(String type) {
        this.type = type;
    }

    public FavoriteItemAttributes(String type, String sizeAlias, String colorAlias) {
        this.type = type;
        this.sizeAlias = sizeAlias;
        this.colorAlias = colorAlias;
    }

    public String getType() {
        return type;
    }

    public String getColorAlias() {
        return colorAlias;
    }
}
