/*
 * Tells whether a store item variant is in the current favorite. The variant is converted to a
 * FavoriteItem, the favorite's items are fetched through FavoriteGettingModelProd, and the
 * callback receives true only when an equal entry is found. A fetch error is passed on to onError.
 */
package com.talroza.app_v2.mvp.model.favorites.prod;

import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.helper.favorite.FavoriteItemConverter;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;

import java.util.List;

class ProductFavoriteStatusCheckingModelProd {

    void checkItemFavoriteStatus(StoreItem storeItem,
                                 StoreVariant itemVariant,
                                 final FavoriteModel.ProductFavoriteStatusChecking callback){
        FavoriteItem favoriteItem = FavoriteItemConverter
                .convertToFavoriteItem(storeItem, itemVariant);
        checkItemFavoriteStatus(favoriteItem, callback);
    }

    private void checkItemFavoriteStatus(final FavoriteItem favoriteItem,
                                         final FavoriteModel.ProductFavoriteStatusChecking callback){
        getFavoriteGettingModel().getFavoriteItems(new FavoriteModel.FavoriteItemsGettingCallback() {
            @Override
            public void onSuccess(List<FavoriteItem> favoriteItemList) {
                Long favoriteItemId = findFavoriteItemId(favoriteItemList, favoriteItem);
                callback.onSuccess(favoriteItemId != null);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Gives the first equal entry's id, or null for a null item or no match; a null result is what
     * makes the status false.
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

    private FavoriteGettingModelProd getFavoriteGettingModel(){
        return FavoriteGettingModelProd.getInstance();
    }
}
