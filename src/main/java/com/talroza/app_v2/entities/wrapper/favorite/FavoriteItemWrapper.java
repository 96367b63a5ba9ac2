/*
 * Builds a favorite item's full id by joining its design id and product type with an underscore,
 * so "42" and "7" give "42_7".
 */
package com.talroza.app_v2.entities.wrapper.favorite;

import com.talroza.app_v2.entities.favorite.FavoriteItem;

public class FavoriteItemWrapper {

    private FavoriteItem favoriteItem;

    public FavoriteItemWrapper(FavoriteItem favoriteItem) {
        this.favoriteItem = favoriteItem;
    }

    public String getFullId() {
        return String.format("%s_%s", favoriteItem.getDesignId(), favoriteItem.getProductType());
    }

}
