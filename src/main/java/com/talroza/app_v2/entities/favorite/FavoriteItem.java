/*
 * Favorite entry that names a product type and a design ID, with attributes; two entries are equal
 * when those two fields match.
 */
package com.talroza.app_v2.entities.favorite;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class FavoriteItem {

    private Long id;

    @SerializedName("product")
    private String productType;

    @SerializedName("design")
    private String designId;

    private FavoriteItemAttributes attributes;

    public FavoriteItem(String productType, String designId, FavoriteItemAttributes attributes) {
        this.productType = productType;
        this.designId = designId;
        this.attributes = attributes;
    }

    /**
     * Returns 0 when id is null, which holds for items built with the constructor because it never
     * sets id.
     */
    public long getId() {
        return id != null ? id : 0L;
    }

    public String getDesignId() {
        return designId;
    }

    public String getProductType() {
        return productType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FavoriteItem that = (FavoriteItem) o;

        // Ignores id and attributes, so a constructor-built item equals a deserialized one that
        // has the same product type and design.
        return productType.equals(that.productType) && designId.equals(that.designId);

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the equals and hashCode
        // contract; Arrays.hashCode gives 31 * (31 + h(productType)) + h(designId).
        return Arrays.hashCode(new String[]{productType, designId});
    }
}
