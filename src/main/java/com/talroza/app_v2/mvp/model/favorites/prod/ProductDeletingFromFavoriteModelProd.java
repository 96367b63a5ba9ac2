/*
 * Removes one product from the current server-side favorite. When the caller passes a product, it
 * is converted to a FavoriteItem. The favorite id is resolved, the favorite's item list is
 * fetched, and the matching entry's server id is found with equals. The delete request is then
 * sent with that id. When the caller already has the server item id, the list lookup is skipped.
 * An item that is not found, or that the server answers with 404 for, counts as removed and
 * reports success.
 */
package com.talroza.app_v2.mvp.model.favorites.prod;

import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.helper.favorite.FavoriteItemConverter;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;

import java.util.List;

import rx.functions.Action1;

class ProductDeletingFromFavoriteModelProd {

    void removeItemFromFavorite(ConstructorProduct constructorProduct, SimpleCallback callback){
        FavoriteItem favoriteItem = FavoriteItemConverter.convertToFavoriteItem(constructorProduct);
        removeItemFromFavorite(favoriteItem, callback);
    }

    void removeItemFromFavorite(ShortItem otherSiteProduct, SimpleCallback callback){
        FavoriteItem favoriteItem = FavoriteItemConverter.convertToFavoriteItem(otherSiteProduct);
        removeItemFromFavorite(favoriteItem, callback);
    }

    void removeItemFromFavorite(StoreItem storeItem, StoreVariant itemVariant, SimpleCallback callback){
        FavoriteItem favoriteItem =
                FavoriteItemConverter.convertToFavoriteItem(storeItem, itemVariant);
        removeItemFromFavorite(favoriteItem, callback);
    }

    /**
     * Takes a server item id directly, so no list fetch or matching is needed before the delete
     * request.
     */
    void removeItemFromFavorite(final long favoriteItemId, final SimpleCallback callback){
        getFavoriteGettingModel().getFavoriteId(new FavoriteIdGettingCallback() {
            @Override
            public void onSuccess(String favoriteId) {
                removeItemFromFavorite(favoriteId, favoriteItemId, callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The three public product overloads all end here, with the id-based path joining them at the
     * final delete.
     */
    private void removeItemFromFavorite(final FavoriteItem favoriteItem,
                                        final SimpleCallback callback){
        getFavoriteGettingModel().getFavoriteId(new FavoriteIdGettingCallback() {
            @Override
            public void onSuccess(String favoriteId) {
                removeItemFromFavorite(favoriteId, favoriteItem, callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The current item list is fetched so that the converted item can be matched to its server id;
     * a lookup error stops the removal before any delete request.
     */
    private void removeItemFromFavorite(final String favoriteId,
                                        final FavoriteItem favoriteItem,
                                        final SimpleCallback callback){
        getFavoriteGettingModel().getFavoriteItems(new FavoriteModel.FavoriteItemsGettingCallback() {
            @Override
            public void onSuccess(List<FavoriteItem> favoriteItemList) {
                Long favoriteItemId = findFavoriteItemId(favoriteItemList, favoriteItem);
                removeItemFromFavorite(favoriteId, favoriteItemId, callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Returns the id of the first entry equal to the wanted item, or null when the wanted item is
     * null or no entry matches; for a list of ids 5, 9 where the entry with id 9 equals the wanted
     * item, 9 is returned.
     */
    private Long findFavoriteItemId(List<FavoriteItem> itemList, FavoriteItem wantedItem){
        if(wantedItem == null){
            return null;
        }
        for(FavoriteItem item : itemList){
            if(wantedItem.equals(item)){
                return item.getId();
            }
        }
        return null;
    }

    private void removeItemFromFavorite(String favoriteId,
                                        Long favoriteItemId,
                                        final SimpleCallback callback){
        // A null id means the product is not in the favorite, so there is nothing to delete and
        // success is reported without a request.
        if(favoriteItemId == null){
            callback.onSuccess();
            return;
        }
        ServerAPI.removeItemFromFavorite(favoriteId, favoriteItemId)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        callback.onSuccess();
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error, Integer statusCode) {
                        // A missing item counts as already removed
                        if(statusCode != null && statusCode == 404){
                            callback.onSuccess();
                            return;
                        }
                        callback.onError(error);
                    }
                });
    }

    private FavoriteGettingModelProd getFavoriteGettingModel(){
        return FavoriteGettingModelProd.getInstance();
    }
}
