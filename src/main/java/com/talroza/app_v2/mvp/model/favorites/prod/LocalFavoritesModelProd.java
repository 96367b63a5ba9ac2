/*
 * Moves the favorites a user saved on the device, Realm favorite items and constructor products,
 * into a server-side favorite identified by id, and reports whether any such local items exist.
 * Both local lists are read in turn from DatabaseApi and handed over together. Upload then runs
 * strictly one item at a time: constructor products first, then Realm items. Each item is sent to
 * the server, then deleted from the database, then dropped from the in-memory list before the next
 * one starts. The first failure at any step ends the chain and is passed to the caller's onError;
 * later items are not touched.
 */
package com.talroza.app_v2.mvp.model.favorites.prod;

import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.realm_objects.FavoriteItemRealm;
import com.talroza.app_v2.database.DatabaseApi;
import com.talroza.app_v2.database.callbacks.DatabaseCallback;
import com.talroza.app_v2.database.callbacks.SimpleDatabaseCallback;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.helper.favorite.FavoriteItemConverter;
import com.talroza.app_v2.mvp.model.base.BaseCallback;
import com.talroza.app_v2.mvp.model.base.ErrorCallback;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;

import java.util.List;

import rx.functions.Action1;

class LocalFavoritesModelProd {
    /**
     * Returns a fresh instance on every call; the class has no fields, so any instance behaves the
     * same.
     */
    static LocalFavoritesModelProd getInstance(){
        return new LocalFavoritesModelProd();
    }

    private LocalFavoritesModelProd() {
    }

    void extractToFavorite(String favoriteId, SimpleCallback callback){
        getLocalFavoriteItems(new LocalFavoriteItemsGettingCallback() {
            @Override
            public void onSuccess(List<FavoriteItemRealm> favoriteItemRealmList,
                                  List<ConstructorProduct> constructorProductList) {
                // With both stores empty the caller gets success at once and no server request is
                // made.
                if(favoriteItemRealmList.isEmpty() && constructorProductList.isEmpty()){
                    callback.onSuccess();
                    return;
                }
                extractToFavorite(favoriteId, favoriteItemRealmList,
                        constructorProductList, callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Gives true through the callback when either local store holds at least one item, counting
     * Realm favorite items first.
     */
    void favoriteExists(FavoriteExistenceCheckingCallback callback){
        DatabaseApi.getFavoriteItemQuantity(new DatabaseCallback<Integer>() {
            @Override
            public void onSuccess(Integer favoriteItemQuantity) {
                onFavoriteItemQuantityReceive(favoriteItemQuantity, callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Worked cases: favorite count 3 gives true without a second query; count 0 with constructor
     * count 2 gives true; both counts 0 give false. An error from the second count reaches onError
     * instead.
     */
    private void onFavoriteItemQuantityReceive(int favoriteItemQuantity, FavoriteExistenceCheckingCallback callback){
        if(favoriteItemQuantity != 0){
            callback.onSuccess(true);
            return;
        }
        DatabaseApi.getConstructorProductQuantity(new DatabaseCallback<Integer>() {
            @Override
            public void onSuccess(Integer constructorProductQuantity) {
                callback.onSuccess(constructorProductQuantity != 0);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Chains two database reads, and the combined callback fires only after both succeed; an error
     * from either read goes to onError, and the second read is never started if the first fails.
     */
    private void getLocalFavoriteItems(LocalFavoriteItemsGettingCallback callback){
        DatabaseApi.getFavoriteProductItems(new DatabaseCallback<List<FavoriteItemRealm>>() {
            @Override
            public void onSuccess(List<FavoriteItemRealm> favoriteItemRealmList) {
                onFavoriteItemRealmListReceive(favoriteItemRealmList, callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    private void onFavoriteItemRealmListReceive(final List<FavoriteItemRealm> favoriteItemRealmList,
                                                final LocalFavoriteItemsGettingCallback callback){
        DatabaseApi.getConstructorProductItems(new DatabaseCallback<List<ConstructorProduct>>() {
            @Override
            public void onSuccess(List<ConstructorProduct> constructorProductList) {
                callback.onSuccess(favoriteItemRealmList, constructorProductList);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Constructor products are uploaded first, and the Realm items are started only from that
     * stage's success, so an error in the first stage leaves every Realm item local.
     */
    private void extractToFavorite(final String favoriteId,
                                   final List<FavoriteItemRealm> favoriteItemRealmList,
                                   final List<ConstructorProduct> constructorProductList,
                                   final SimpleCallback callback){
        extractConstructorProductsToFavorite(favoriteId, constructorProductList, new SimpleCallback() {
            @Override
            public void onSuccess() {
                extractFavoriteItemRealmListToFavorite(favoriteId, favoriteItemRealmList, callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Thin wrapper that routes a typed list into the raw-list upload loop below.
     */
    private void extractConstructorProductsToFavorite(final String favoriteId,
                                                      final List<ConstructorProduct> constructorProductList,
                                                      final SimpleCallback callback){
        extractToFavorite(favoriteId, constructorProductList, callback);
    }

    private void extractFavoriteItemRealmListToFavorite(final String favoriteId,
                                                        final List<FavoriteItemRealm> favoriteItemRealmList,
                                                        final SimpleCallback callback){
        extractToFavorite(favoriteId, favoriteItemRealmList, callback);
    }

    // Uploads the last item of the list, removes it from the local database and repeats until the list is empty.
    private void extractToFavorite(final String favoriteId,
                                   final List favoriteProductList,
                                   final SimpleCallback callback){
        // Reaching an empty list is the normal end of the loop and completes the whole extraction.
        if(favoriteProductList.isEmpty()){
            callback.onSuccess();
            return;
        }
        // Taking the last element means removing it by index never shifts the elements still
        // waiting; for a list of 3, index 2 is sent, then 1, then 0, then the list is empty.
        final int lastItemIndex = favoriteProductList.size() - 1;
        final Object favoriteProduct = favoriteProductList.get(lastItemIndex);
        final FavoriteItem favoriteItem;
        // Anything that is not a ConstructorProduct is cast to FavoriteItemRealm, so the list must
        // hold only these two types.
        if(favoriteProduct instanceof ConstructorProduct) {
            favoriteItem = FavoriteItemConverter
                    .convertToFavoriteItem((ConstructorProduct)favoriteProduct);
        }else{
            favoriteItem = FavoriteItemConverter
                    .convertToFavoriteItem((FavoriteItemRealm) favoriteProduct);
        }
        final SimpleDatabaseCallback itemRemovingCallback = new SimpleDatabaseCallback() {
            @Override
            public void onSuccess() {
                // The in-memory entry is removed only after the database removal succeeded, and
                // the recursive call then picks the new last element.
                favoriteProductList.remove(lastItemIndex);
                extractToFavorite(favoriteId, favoriteProductList, callback);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        };
        // The server upload comes before the local delete, so an item whose upload fails stays in
        // the database for a later attempt.
        ServerAPI.putItemToFavorite(favoriteId, favoriteItem)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        removeFavoriteProductFromDatabase(favoriteProduct, itemRemovingCallback);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                });
    }

    private void removeFavoriteProductFromDatabase(Object favoriteProduct,
                                                   SimpleDatabaseCallback callback){
        // Dispatches on the same type test as the conversion above, so each item is deleted from
        // the store it was read from.
        if(favoriteProduct instanceof ConstructorProduct){
            DatabaseApi.removeConstructorProductItem((ConstructorProduct) favoriteProduct, callback);
            return;
        }
        DatabaseApi.removeFavoriteItem((FavoriteItemRealm)favoriteProduct, callback);
    }

    /**
     * Delivers both local lists in one call so the caller never sees one list without the other.
     */
    private interface LocalFavoriteItemsGettingCallback extends ErrorCallback{
        void onSuccess(List<FavoriteItemRealm> favoriteItemRealmList,
                       List<ConstructorProduct> constructorProductList);
    }

    /**
     * Receives true when at least one of the two local stores is non-empty.
     */
    interface FavoriteExistenceCheckingCallback extends BaseCallback<Boolean>{}
}
