/*
 * Product type as sent in JSON: the "tkey" key fills the type key and the "title" key fills its
 * display name.
 */
package com.talroza.app_v2.entities.favorite;

import com.google.gson.annotations.SerializedName;

public class ProductTypeInfo {

    @SerializedName("tkey")
    private String productType;

    @SerializedName("title")
    private String productTypeName;

    public String getProductType() {
        return productType;
    }

    public String getProductTypeName() {
        return productTypeName;
    }
}
