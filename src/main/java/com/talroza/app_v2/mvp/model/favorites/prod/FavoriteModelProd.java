/*
 * Public favorites model that forwards each operation to a helper. Loading the favorite and its
 * items goes through the shared FavoriteGettingModelProd, which coalesces concurrent requests and
 * merges local or anonymous favorites first. Adding, removing and status checks each use a fresh
 * helper object per call, while removeAuthorizedUserFavorite clears the logged-in user's stored
 * favorite id. mergeFavorites has no merge logic of its own; it relies on the merge step inside
 * getFavorite.
 */
package com.talroza.app_v2.mvp.model.favorites.prod;

import com.talroza.app.constructor.cart.ConstructorProduct;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app_v2.entities.favorite.FavoriteFullInfo;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;

public class FavoriteModelProd implements FavoriteModel {

    /**
     * Held as the FavoriteModel interface; created on first getInstance call and shared
     * afterwards.
     */
    private static FavoriteModel instance;

    public static FavoriteModel getInstance() {
        if (instance == null) {
            instance = new FavoriteModelProd();
        }
        return instance;
    }

    private FavoriteModelProd() {
    }

    @Override
    public void mergeFavorites() {
        getFavorite(new FavoriteGettingCallback() {
            @Override
            public void onSuccess(FavoriteFullInfo favoriteFullInfo) {

            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    @Override
    public void getFavorite(FavoriteModel.FavoriteGettingCallback callback) {
        // Requests made while a load is running share that load's result.
        getFavoriteGettingModel().getFavorite(callback);
    }

    @Override
    public void removeAuthorizedUserFavorite() {
        // Only the stored id is cleared; the next load for a logged-in user goes back to asking
        // the server for the user's favorite.
        getAuthorizedUserFavoriteModel().removeFavorite();
    }

    @Override
    public void addToFavorite(ConstructorProduct product, SimpleCallback callback) {
        ProductAddingToFavoriteModelProd productAddingToFavoriteModel = getFavoriteItemAddingModel();
        productAddingToFavoriteModel.addItemToFavorite(product, callback);
    }

    @Override
    public void addToFavorite(ShortItem item, SimpleCallback callback) {
        ProductAddingToFavoriteModelProd productAddingToFavoriteModel = getFavoriteItemAddingModel();
        productAddingToFavoriteModel.addItemToFavorite(item, callback);
    }

    @Override
    public void addToFavorite(StoreItem item, StoreVariant variant, SimpleCallback callback) {
        ProductAddingToFavoriteModelProd productAddingToFavoriteModel = getFavoriteItemAddingModel();
        productAddingToFavoriteModel.addItemToFavorite(item, variant, callback);
    }

    @Override
    public void removeItemFromFavorite(ConstructorProduct product, SimpleCallback callback) {
        ProductDeletingFromFavoriteModelProd model = getProductDeletingFromFavoriteModel();
        model.removeItemFromFavorite(product, callback);
    }

    @Override
    public void removeItemFromFavorite(ShortItem item, SimpleCallback callback) {
        ProductDeletingFromFavoriteModelProd model = getProductDeletingFromFavoriteModel();
        model.removeItemFromFavorite(item, callback);
    }

    @Override
    public void removeItemFromFavorite(StoreItem item, StoreVariant variant, SimpleCallback callback) {
        ProductDeletingFromFavoriteModelProd model = getProductDeletingFromFavoriteModel();
        model.removeItemFromFavorite(item, variant, callback);
    }

    @Override
    public void removeItemFromFavorite(long favoriteItemId, SimpleCallback callback) {
        ProductDeletingFromFavoriteModelProd model = getProductDeletingFromFavoriteModel();
        model.removeItemFromFavorite(favoriteItemId, callback);
    }

    @Override
    public void checkItemFavoriteStatus(StoreItem item, StoreVariant variant, ProductFavoriteStatusChecking callback) {
        ProductFavoriteStatusCheckingModelProd model = getProductFavoriteStatusCheckingModel();
        model.checkItemFavoriteStatus(item, variant, callback);
    }

    @Override
    public void getFavoriteItems(FavoriteItemsGettingCallback callback) {
        getFavoriteGettingModel().getFavoriteItems(callback);
    }

    private boolean isUserAuthorized() {
        UserModel userModel = new UserModelProd();
        return userModel.isLoggedIn();
    }

    private FavoriteGettingModelProd getFavoriteGettingModel() {
        return FavoriteGettingModelProd.getInstance();
    }

    private AuthorizedUserFavoriteModelProd getAuthorizedUserFavoriteModel() {
        return AuthorizedUserFavoriteModelProd.getInstance();
    }

    private UnauthorizedUserFavoriteModelProd getUnauthorizedUserFavoriteModel() {
        return UnauthorizedUserFavoriteModelProd.getInstance();
    }

    /**
     * A fresh instance per call, unlike the shared singletons returned by the getters above.
     */
    private ProductAddingToFavoriteModelProd getFavoriteItemAddingModel() {
        return new ProductAddingToFavoriteModelProd();
    }

    private ProductDeletingFromFavoriteModelProd getProductDeletingFromFavoriteModel() {
        return new ProductDeletingFromFavoriteModelProd();
    }

    private ProductFavoriteStatusCheckingModelProd getProductFavoriteStatusCheckingModel(){
        return new ProductFavoriteStatusCheckingModelProd();
    }
}
