/*
 * Gson request body describing a product design: product type, size, color, design token and one
 * SvgPrint per side, with snake_case JSON keys taken from the SerializedName annotations.
 */
package com.talroza.app_v2.constructor.entities.requests;

import com.google.gson.annotations.SerializedName;

public class ProductDesignWithSvgPrints {
    @SerializedName("product_type")
    private String productType;
    private String size;
    private String color;
    @SerializedName("design_token")
    private String designToken;
    private SvgPrint[] prints;
    /**
     * Starts as true and nothing in this class changes it, so every request built here sends
     * is_constructor as true.
     */
    @SerializedName("is_constructor")
    private boolean isConstructor = true;

    public ProductDesignWithSvgPrints(String productType, String size, String color, String designToken, SvgPrint... prints) {
        this.productType = productType;
        this.size = size;
        this.color = color;
        this.designToken = designToken;
        this.prints = prints;
    }

    public String getDesignToken() {
        return designToken;
    }

    public SvgPrint[] getPrints() {
        return prints;
    }
}
