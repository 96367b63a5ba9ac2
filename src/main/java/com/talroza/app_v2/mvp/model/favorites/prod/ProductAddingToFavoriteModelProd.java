/*
 * Adds one product to the current server-side favorite. Each of the three product kinds is first
 * converted to a FavoriteItem. The favorite id is then resolved through FavoriteGettingModelProd
 * and the item is sent with ServerAPI.putItemToFavorite. The caller's callback gets success when
 * the server call emits, or the error from either the id lookup or the request.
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

import rx.functions.Action1;

class ProductAddingToFavoriteModelProd {

    void addItemToFavorite(ConstructorProduct constructorProduct, SimpleCallback callback){
        FavoriteItem favoriteItem =
                FavoriteItemConverter.convertToFavoriteItem(constructorProduct);
        putFavoriteItemToFavorite(favoriteItem, callback);
    }

    void addItemToFavorite(ShortItem otherSiteProduct, SimpleCallback callback){
        FavoriteItem favoriteItem =
                FavoriteItemConverter.convertToFavoriteItem(otherSiteProduct);
        putFavoriteItemToFavorite(favoriteItem, callback);
    }

    void addItemToFavorite(StoreItem storeItem, StoreVariant itemVariant, SimpleCallback callback){
        FavoriteItem favoriteItem =
                FavoriteItemConverter.convertToFavoriteItem(storeItem, itemVariant);
        putFavoriteItemToFavorite(favoriteItem, callback);
    }

    /**
     * Two-step chain: the favorite id is resolved first, and the upload overload below runs only
     * inside its success.
     */
    private void putFavoriteItemToFavorite(final FavoriteItem favoriteItem,
                                           final SimpleCallback callback){
        getFavoriteGettingModel().getFavoriteId(new FavoriteIdGettingCallback() {
            @Override
            public void onSuccess(String favoriteId) {
                putFavoriteItemToFavorite(favoriteId, favoriteItem, callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    private void putFavoriteItemToFavorite(String favoriteId,
                                           FavoriteItem favoriteItem,
                                           final SimpleCallback callback){
        // Success is reported on the emitted response; a failed request reaches onError through
        // RetrofitCallback.
        ServerAPI.putItemToFavorite(favoriteId, favoriteItem)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        callback.onSuccess();
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                });
    }

    private FavoriteGettingModelProd getFavoriteGettingModel(){
        return FavoriteGettingModelProd.getInstance();
    }
}
