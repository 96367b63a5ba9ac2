/*
 * Holds a cart line's product type, with color and size aliases read from the JSON keys color and
 * size. Setters let code fill or override these values after parsing.
 */
package com.talroza.app.entities.cart.server_cart;

import com.google.gson.annotations.SerializedName;

public class ItemInCartAttributes {

    private String type;
    @SerializedName("color")
    private String colorAlias;
    @SerializedName("size")
    private String sizeAlias;

    public String getSizeAlias() {
        return sizeAlias;
    }

    public void setSizeAlias(String sizeAlias) {
        this.sizeAlias = sizeAlias;
    }

    public String getColorAlias() {
        return colorAlias;
    }

    public void setColorAlias(String colorAlias) {
        this.colorAlias = colorAlias;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
