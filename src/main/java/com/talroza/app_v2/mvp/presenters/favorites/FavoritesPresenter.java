/*
 * Loads the favorites on first view attach and on retry, caches the result in favoriteFullInfo,
 * and shows either the items or one of two empty states, chosen by login status. Deleting an item
 * asks the model to remove it, then drops it from the cached list and redraws. If the removal
 * fails, it shows the error and redraws the cached data unchanged. favoriteModel must be set
 * before the first view attaches, and userModel before an empty list is shown.
 */
package com.talroza.app_v2.mvp.presenters.favorites;

import com.talroza.app.mvp.models.UserModel;
import com.talroza.app_v2.entities.favorite.FavoriteFullInfo;
import com.talroza.app_v2.entities.favorite.FavoriteItemFullInfo;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;
import com.talroza.app_v2.mvp.views.favorites.FavoritesView;

import java.util.List;

import moxy.MvpPresenter;

public class FavoritesPresenter extends MvpPresenter<FavoritesView> {

    /**
     * Last successfully loaded favorites. Both outcomes of a delete redraw from it, and it stays
     * null until getFavorite first succeeds.
     */
    private FavoriteFullInfo favoriteFullInfo;

    private FavoriteModel favoriteModel;

    private UserModel userModel;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getFavorite();
    }

    public void setFavoriteModel(FavoriteModel favoriteModel) {
        this.favoriteModel = favoriteModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public void repeatGettingFavorite() {
        getFavorite();
    }

    public void deleteFavoriteItem(FavoriteItemFullInfo favoriteItem) {
        // Each callback ends this loading state before showing anything else, so the indicator
        // never stays on after a reply.
        getViewState().startContentLoading();

        favoriteModel.removeItemFromFavorite(favoriteItem.getId(), new SimpleCallback() {
            @Override
            public void onSuccess() {
                getViewState().endContentLoading();

                onFavoriteItemDeleted(favoriteItem);
            }

            @Override
            public void onError(String errorMessage) {
                getViewState().endContentLoading();

                getViewState().showError(errorMessage);

                // Redraws from the cache so the view shows the list as it was before the failed
                // delete.
                showFavorite(favoriteFullInfo);
            }
        });
    }

    private void getFavorite() {
        getViewState().startContentLoading();
        favoriteModel.getFavorite(new FavoriteModel.FavoriteGettingCallback() {
            @Override
            public void onSuccess(FavoriteFullInfo favoriteFullInfo) {
                getViewState().endContentLoading();

                // The qualified name is needed because the parameter shadows the field. A failed
                // load skips this line, so the previous cache stays in place.
                FavoritesPresenter.this.favoriteFullInfo = favoriteFullInfo;

                showFavorite(favoriteFullInfo);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getViewState().endContentLoading();

                getViewState().showFavoriteItemsLoadingError(errorInfo.getMessage());
            }
        });
    }

    private void showFavorite(FavoriteFullInfo favorite) {
        List<FavoriteItemFullInfo> favoriteItemFullInfoList = favorite.getItems();
        // A null list and an empty list both count as empty. For example, a favorite with zero
        // items goes to showEmptyFavoriteState.
        if (favoriteItemFullInfoList != null && !favoriteItemFullInfoList.isEmpty()) {
            getViewState().showFavoriteItems(favoriteItemFullInfoList);
        } else {
            showEmptyFavoriteState();
        }
    }

    private void showEmptyFavoriteState() {
        // Picks between the two empty screens by login status, so userModel is needed only when
        // there are no items.
        if (userModel.isLoggedIn()) {
            getViewState().showAuthorizedUserEmptyFavoriteState();
        } else {
            getViewState().showUnauthorizedUserEmptyFavoriteState();
        }
    }

    private void onFavoriteItemDeleted(FavoriteItemFullInfo favoriteItem) {
        List<FavoriteItemFullInfo> favoriteItems = favoriteFullInfo.getItems();
        // Removes the first item whose id matches. The break right after remove stops the for-each
        // from advancing its iterator over the changed list, which could throw
        // ConcurrentModificationException. If nothing matches, the list is unchanged but still
        // redrawn.
        for (FavoriteItemFullInfo favoriteItemFullInfo : favoriteItems) {
            if (favoriteItemFullInfo.getId() == favoriteItem.getId()) {
                favoriteItems.remove(favoriteItemFullInfo);
                break;
            }
        }

        showFavorite(favoriteFullInfo);
    }
}
