/*
 * Finishes sign-in by merging the stored favorites and cart, keeping a waiting indicator on until
 * the cart merge reports back. The cart and favorite models must be set through the setters before
 * onAuthSuccess runs. The view then either completes auth or shows the error message.
 */
package com.talroza.app.mvp.presenters.auth;

import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.views.auth.AuthView;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class AuthPresenter extends MvpPresenter<AuthView> {

    private FavoriteModel favoriteModel;
    private CartModel cartModel;

    public void setCartModel(CartModel cartModel) {
        this.cartModel = cartModel;
    }
    public void setFavoriteModel(FavoriteModel favoriteModel) {
        this.favoriteModel = favoriteModel;
    }

    public void onAuthSuccess() {
        // The favorites merge is started without a callback, so only the cart merge result decides
        // when the indicator goes off and whether auth completes.
        getViewState().setWaitingVisibility(true);
        favoriteModel.mergeFavorites();
        CartModel.MergeCartsCallback callback = new CartModel.MergeCartsCallback() {
            @Override
            public void onSuccess() {
                getViewState().setWaitingVisibility(false);
                getViewState().authComplete();
            }

            @Override
            public void onError(String message) {
                getViewState().setWaitingVisibility(false);
                getViewState().showCompletionOfAuthError(message);
            }
        };
        cartModel.mergeCarts(callback);
    }

}
