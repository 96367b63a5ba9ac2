/*
 * Keeps the favourite marks on store products in sync with a favourites model. Each time a view
 * attaches, the favourites list is fetched; adding or removing a favourite changes the mark in the
 * view at once, then calls the model, and puts the mark back if the model reports an error.
 * setFavoriteModel must be called before the first attach.
 */
package com.talroza.app.mvp.presenters;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.mvp.views.StoreMainView;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;

import java.util.List;

import moxy.MvpPresenter;

public class StoreMainPresenter extends MvpPresenter<StoreMainView> {

    private FavoriteModel favoriteModel;


    /**
     * Runs on every attach, not only the first, so a re-attached view gets a fresh favourites
     * list.
     */
    @Override
    public void attachView(StoreMainView view) {
        super.attachView(view);
        getFavoriteItems();
    }

    public void setFavoriteModel(FavoriteModel favoriteModel) {
        this.favoriteModel = favoriteModel;
    }

    public void addProductToFavorite(final ShortItem productShortData) {
        // The mark is set before the request, so the user sees it at once; onError below undoes
        // it.
        getViewState().setProductAsFavorite(productShortData);
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onSuccess() {
                getViewState().showSuccessfulAddingToFavorite(productShortData);
            }

            @Override
            public void onError(String error) {
                // Rolls back the early mark when the model could not save the favourite.
                getViewState().setProductAsNonFavorite(productShortData);
            }
        };

        favoriteModel.addToFavorite(productShortData, callback);
    }

    public void removeProductFromFavorite(final ShortItem productShortData) {
        getViewState().setProductAsNonFavorite(productShortData);
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
                // Rolls back the early removal by marking the product as favourite again.
                getViewState().setProductAsFavorite(productShortData);
            }
        };
        favoriteModel.removeItemFromFavorite(productShortData, callback);
    }

    private void getFavoriteItems() {
        FavoriteModel.FavoriteItemsGettingCallback favoriteItemsGettingListener = new FavoriteModel.FavoriteItemsGettingCallback() {
            @Override
            public void onSuccess(List<FavoriteItem> favoriteItems) {
                getViewState().setFavoriteItems(favoriteItems);
            }

            @Override
            public void onError(String error) {
            }
        };

        favoriteModel.getFavoriteItems(favoriteItemsGettingListener);
    }
}
