/*
 * Fills the side menu. On each attach it loads navigation items from MenuModel into the view and
 * asks FavoriteModel for favorite items so their count can be shown. Both models must be set
 * through their setters before the first attach, since attachView uses them directly.
 */
package com.talroza.app.mvp.presenters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talroza.app.mvp.models.MenuModel;
import com.talroza.app.mvp.views.MenuView;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;

import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class MenuPresenter extends MvpPresenter<MenuView> {

    private FavoriteModel favoriteModel;
    private MenuModel menuModel;

    @Override
    public void attachView(MenuView view) {
        super.attachView(view);
        showNavigationItems();
        getFavoriteItemQuantity();
    }

    public void setMenuModel(MenuModel menuModel) {
        this.menuModel = menuModel;
    }

    public void setFavoriteModel(FavoriteModel favoriteModel) {
        this.favoriteModel = favoriteModel;
    }

    /**
     * Получаем колличество избранных товаров.
     */
    private void getFavoriteItemQuantity() {
        // Only the size of the list is used; the items themselves are dropped.
        favoriteModel.getFavoriteItems(new FavoriteModel.FavoriteItemsGettingCallback() {
            @Override
            public void onSuccess(@NonNull List<FavoriteItem> favoriteItems) {
                getViewState().showFavoriteItemQuantity(favoriteItems.size());
            }

            // Errors are ignored, so the view keeps the count it showed before.
            @Override
            public void onError(@Nullable String errorMessage) {
            }
        });
    }

    /**
     * Подгружаем меню навигации.
     */
    private void showNavigationItems() {
        // Content stays hidden and loading visible until the model returns items; this callback
        // has no error branch.
        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityLoading(true);
        menuModel.getNavigationItems(new MenuModel.GetMenuItemsCallback() {
            @Override
            public void onSuccess(@NonNull List<Object> menuItemList) {
                getViewState().showData(menuItemList);
                getViewState().setVisibilityContent(true);
                getViewState().setVisibilityLoading(false);
            }
        });
    }

}
