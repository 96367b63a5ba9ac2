/*
 * Guest-user favorite model that keeps its favorite id in shared preferences. It plugs that
 * storage into BaseUserFavoriteModelProd, and reuses the stored favorite or creates one when none
 * exists yet. A single instance is shared by all callers.
 */
package com.talroza.app_v2.mvp.model.favorites.prod;

import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;

class UnauthorizedUserFavoriteModelProd extends BaseUserFavoriteModelProd{
    private static UnauthorizedUserFavoriteModelProd instance;

    static UnauthorizedUserFavoriteModelProd getInstance(){
        if(instance == null){
            instance = new UnauthorizedUserFavoriteModelProd();
        }
        return instance;
    }

    private UnauthorizedUserFavoriteModelProd() {
    }

    @Override
    protected String getFavoriteId() {
        return SharedPreferencesHelper.getUnauthorizedUserFavoriteId();
    }

    @Override
    protected void saveFavoriteId(String favoriteId) {
        SharedPreferencesHelper.saveUnauthorizedUserFavoriteId(favoriteId);
    }

    /**
     * Reuses the favorite behind the stored id when one exists; otherwise a new favorite is
     * created through the base class.
     */
    @Override
    void getFavorite(FavoriteModel.FavoriteGettingCallback callback) {
        if(favoriteExists()){
            getFavorite(getFavoriteId(), callback);
            return;
        }
        createFavorite(callback);
    }

    /**
     * Only the stored id is cleared; this method sends no server request, so a later getFavorite
     * call creates a new favorite.
     */
    void removeFavorite(){
        SharedPreferencesHelper.removeUnauthorizedUserFavoriteId();
    }
}
