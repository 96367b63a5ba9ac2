/*
 * Resolves the logged-in user's favorite on the server and keeps its id in shared preferences.
 * getFavorite loads by the stored id when one exists; otherwise it asks the server for the user's
 * favorite, stores its id and reloads by id, or creates a favorite when the server returns none.
 * mergeFavorite makes sure an id is stored before asking the server to merge another favorite into
 * it. removeFavorite clears the stored id, so the next getFavorite goes back to the server lookup.
 */
package com.talroza.app_v2.mvp.model.favorites.prod;

import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.entities.favorite.Favorite;
import com.talroza.app_v2.entities.favorite.FavoriteFullInfo;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;

import rx.functions.Action1;

class AuthorizedUserFavoriteModelProd extends BaseUserFavoriteModelProd {

    private static AuthorizedUserFavoriteModelProd instance;

    /**
     * Created on first call; every later call returns that same object.
     */
    static AuthorizedUserFavoriteModelProd getInstance() {
        if (instance == null) {
            instance = new AuthorizedUserFavoriteModelProd();
        }
        return instance;
    }

    private AuthorizedUserFavoriteModelProd() {
    }

    @Override
    protected String getFavoriteId() {
        return SharedPreferencesHelper.getAuthorizedUserFavoriteId();
    }

    @Override
    protected void saveFavoriteId(String favoriteId) {
        SharedPreferencesHelper.saveAuthorizedUserFavoriteId(favoriteId);
    }

    @Override
    void getFavorite(final FavoriteModel.FavoriteGettingCallback callback) {
        if (favoriteExists()) {
            getFavorite(getFavoriteId(), callback);
        } else {
            // No id is stored yet, so the server is asked for this user's favorite.
            ServerAPI.getAuthorizedUserFavorite().subscribe(new Action1<Favorite>() {
                @Override
                public void call(Favorite favorite) {
                    // A null result means the user has no favorite yet, so one is created;
                    // onFavoriteCreated then stores its id.
                    if (favorite == null) {
                        createFavorite(callback);
                    } else {
                        onAuthorizedUserFavoriteGet(favorite, callback);
                    }
                }
            }, new RetrofitCallback() {
                @Override
                public void onError(String message, Integer code) {
                    ErrorInfo errorInfo = new ErrorInfo(message, code);
                    callback.onError(errorInfo);
                }
            });
        }
    }

    /**
     * Merges the favorite with id sourceFavoriteId into this user's favorite. With no stored id it
     * first runs getFavorite, which on success has always stored an id (by lookup or creation), so
     * the retry takes the merge branch.
     */
    void mergeFavorite(final String sourceFavoriteId, final SimpleCallback callback) {
        if (favoriteExists()) {
            ServerAPI.mergeFavorite(sourceFavoriteId).subscribe(new Action1<Favorite>() {
                @Override
                public void call(Favorite favorite) {
                    // The merged favorite returned by the server is not used; only success is
                    // reported.
                    callback.onSuccess();
                }
            }, new RetrofitCallback() {
                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            });
        } else {
            getFavorite(new FavoriteModel.FavoriteGettingCallback() {
                @Override
                public void onSuccess(FavoriteFullInfo favoriteFullInfo) {
                    mergeFavorite(sourceFavoriteId, callback);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    // Only the message is passed on; the error code in ErrorInfo is dropped.
                    callback.onError(errorInfo.getMessage());
                }
            });
        }
    }

    void removeFavorite() {
        SharedPreferencesHelper.removeAuthorizedUserFavoriteId();
    }

    /**
     * The id is saved before calling getFavorite again, so that call finds an id and loads by it
     * instead of repeating the server lookup.
     */
    private void onAuthorizedUserFavoriteGet(Favorite favorite, FavoriteModel.FavoriteGettingCallback callback) {
        saveFavoriteId(favorite.getId());
        getFavorite(callback);
    }
}
