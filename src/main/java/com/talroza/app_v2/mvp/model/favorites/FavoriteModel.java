/*
 * Contract for a favorites list. Items can be added or removed by product kind (constructor
 * product, short item, or store item with variant) or removed by favorite item id. The list can be
 * read as items or as full info and checked for a store item variant. Results go through the
 * callback types declared here or the shared base callbacks.
 */
package com.talroza.app_v2.mvp.model.favorites;

import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app_v2.entities.favorite.FavoriteFullInfo;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.mvp.model.base.BaseCallback;
import com.talroza.app_v2.mvp.model.base.ErrorInfoCallback;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;

import java.util.List;

public interface FavoriteModel {

    interface ProductFavoriteStatusChecking extends BaseCallback<Boolean> {
    }

    interface FavoriteItemsGettingCallback extends BaseCallback<List<FavoriteItem>> {
    }

    /**
     * Unlike the other two callbacks, this one takes success as full favorite info and gets its
     * error reporting from the shared error-info contract.
     */
    interface FavoriteGettingCallback extends ErrorInfoCallback {

        void onSuccess(FavoriteFullInfo favoriteInfo);

    }

    void mergeFavorites();

    void addToFavorite(ConstructorProduct product, SimpleCallback callback);

    void addToFavorite(ShortItem shortItem, SimpleCallback callback);

    void addToFavorite(StoreItem storeItem, StoreVariant storeVariant, SimpleCallback callback);

    void removeItemFromFavorite(ConstructorProduct product, SimpleCallback simpleCallback);

    void removeItemFromFavorite(ShortItem shortItem, SimpleCallback simpleCallback);

    void removeItemFromFavorite(StoreItem storeItem, StoreVariant storeVariant, SimpleCallback simpleCallback);

    /**
     * Removal by favorite item id needs no product object, unlike the other removal overloads.
     */
    void removeItemFromFavorite(long favoriteItemId, SimpleCallback simpleCallback);

    void removeAuthorizedUserFavorite();

    void getFavoriteItems(FavoriteItemsGettingCallback favoriteItemsGettingCallback);

    void getFavorite(FavoriteGettingCallback callback);

    void checkItemFavoriteStatus(StoreItem storeItem, StoreVariant storeVariant, ProductFavoriteStatusChecking productFavoriteStatusChecking);
}
