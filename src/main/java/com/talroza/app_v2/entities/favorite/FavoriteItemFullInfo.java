/*
 * Gson-mapped favorite item with full details: ID, product type info, current and old prices,
 * title, image sides, attributes and design ID.
 */
package com.talroza.app_v2.entities.favorite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteItemFullInfo {

    private long id;
    @SerializedName("product")
    private ProductTypeInfo productTypeInfo;

    /**
     * Current price, read from the "price" key; like oldPrice, it is a primitive that stays 0 when
     * its key is absent.
     */
    @SerializedName("price")
    private int actualPrice;
    @SerializedName("old_price")
    private int oldPrice;

    private String title;

    /**
     * Each Side holds a big and a small image URL.
     */
    private List<Side> sides;

    private FavoriteItemAttributes attributes;

    @SerializedName("design")
    private String designId;

    public long getId() {
        return id;
    }

    public ProductTypeInfo getProductTypeInfo() {
        return productTypeInfo;
    }

    public int getActualPrice() {
        return actualPrice;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    public String getTitle() {
        return title;
    }

    public List<Side> getSides() {
        return sides;
    }

    public FavoriteItemAttributes getAttributes() {
        return attributes;
    }

    public String getDesignId() {
        return designId;
    }
}
