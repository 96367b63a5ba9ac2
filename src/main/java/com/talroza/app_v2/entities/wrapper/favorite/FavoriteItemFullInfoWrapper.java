/*
 * Null-safe accessors over a favorite item's full info that read its image, product type, color
 * alias and design id. They return null, or false for the boolean check, when the item or the
 * nested object they need is missing. getDesignId relies on isConstructorProduct to decide whether
 * the id gets a "c_" prefix.
 */
package com.talroza.app_v2.entities.wrapper.favorite;

import com.talroza.app_v2.entities.favorite.FavoriteItemAttributes;
import com.talroza.app_v2.entities.favorite.FavoriteItemFullInfo;
import com.talroza.app_v2.entities.favorite.ProductTypeInfo;
import com.talroza.app_v2.entities.favorite.Side;

import java.util.List;

public class FavoriteItemFullInfoWrapper {

    private FavoriteItemFullInfo favoriteItemFullInfo;

    public FavoriteItemFullInfoWrapper(FavoriteItemFullInfo favoriteItemFullInfo) {
        this.favoriteItemFullInfo = favoriteItemFullInfo;
    }

    public String getSmallImageUrl() {
        if (favoriteItemFullInfo == null) {
            return null;
        }

        List<Side> sides = favoriteItemFullInfo.getSides();
        if (sides == null || sides.isEmpty()) {
            return null;
        }

        // Only the first side's small image is used.
        return sides.get(0).getSmallImageUrl();
    }

    public String getProductTypeName() {
        if (favoriteItemFullInfo == null) {
            return null;
        }

        ProductTypeInfo productTypeInfo = favoriteItemFullInfo.getProductTypeInfo();
        if (productTypeInfo == null) {
            return null;
        }

        return productTypeInfo.getProductTypeName();
    }

    public boolean isConstructorProduct() {
        if (favoriteItemFullInfo == null) {
            return false;
        }

        FavoriteItemAttributes attributes = favoriteItemFullInfo.getAttributes();
        if (attributes == null) {
            return false;
        }

        // The match ignores case, so "C" counts too. Because the literal is the receiver, a null
        // type gives false rather than an exception.
        return "c".equalsIgnoreCase(attributes.getType());
    }

    public String getProductType() {
        if (favoriteItemFullInfo == null) {
            return null;
        }

        ProductTypeInfo productTypeInfo = favoriteItemFullInfo.getProductTypeInfo();
        if (productTypeInfo == null) {
            return null;
        }

        return productTypeInfo.getProductType();
    }

    public String getColorAlias() {
        if (favoriteItemFullInfo == null) {
            return null;
        }

        FavoriteItemAttributes attributes = favoriteItemFullInfo.getAttributes();
        if (attributes == null) {
            return null;
        }

        return attributes.getColorAlias();
    }

    public String getDesignId() {
        if (favoriteItemFullInfo == null) {
            return null;
        }

        // Unlike the other getters, a null design id is not guarded here, and the StringBuilder
        // constructor throws NullPointerException for a null string.
        StringBuilder stringBuilder = new StringBuilder(favoriteItemFullInfo.getDesignId());

        // For design id "42" with attribute type "c", the result is "c_42". This is the same
        // prefixed form that CartItemRealmWrapper builds for designer type 2.
        if (isConstructorProduct()) {
            stringBuilder.insert(0, "c_");
        }

        return stringBuilder.toString();
    }

}
