/*
 * Shared base for the per-user favorite models, where subclasses supply where the favorite id is
 * stored and how a missing favorite is found. It loads a favorite by id, resolves an id either
 * from storage or by loading the favorite, and creates a favorite by first fetching the user id
 * and then calling the server. A newly created favorite has its id stored before the caller is
 * told, so favoriteExists is true from then on.
 */
package com.talroza.app_v2.mvp.model.favorites.prod;

import android.text.TextUtils;

import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.entities.favorite.FavoriteFullInfo;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;

import rx.functions.Action1;

abstract class BaseUserFavoriteModelProd {

    /**
     * Subclass entry point that finds, loads or creates the favorite.
     */
    abstract void getFavorite(FavoriteModel.FavoriteGettingCallback callback);

    protected abstract String getFavoriteId();

    protected abstract void saveFavoriteId(String favoriteId);

    /**
     * Loads the full favorite by id; server errors reach the callback as an ErrorInfo carrying
     * both message and code.
     */
    protected void getFavorite(String favoriteId, final FavoriteModel.FavoriteGettingCallback callback) {
        ServerAPI.getFavorite(favoriteId).subscribe(new Action1<FavoriteFullInfo>() {
            @Override
            public void call(FavoriteFullInfo favoriteFullInfo) {
                callback.onSuccess(favoriteFullInfo);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message, Integer code) {
                ErrorInfo errorInfo = new ErrorInfo(message, code);
                callback.onError(errorInfo);
            }
        });
    }

    /**
     * Answers at once with the stored id when there is one; otherwise it runs the subclass
     * getFavorite and reports the loaded favorite's id.
     */
    protected void getFavoriteId(final FavoriteIdGettingCallback callback) {
        if (favoriteExists()) {
            callback.onSuccess(getFavoriteId());
        } else {
            getFavorite(new FavoriteModel.FavoriteGettingCallback() {
                @Override
                public void onSuccess(FavoriteFullInfo favoriteFullInfo) {
                    callback.onSuccess(favoriteFullInfo.getId());
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    callback.onError(errorInfo.getMessage());
                }
            });
        }
    }

    /**
     * Asks a new UserModelProd for the user id, then creates the favorite for that id; a failure
     * there reaches the callback as an ErrorInfo with only a message.
     */
    protected void createFavorite(final FavoriteModel.FavoriteGettingCallback callback) {
        UserModel userModel = new UserModelProd();
        userModel.getUserId(new UserModel.GetUserIdCallback() {
            @Override
            public void onSuccess(Long userId) {
                createFavorite(userId, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(new ErrorInfo(message));
            }
        });
    }

    /**
     * Asks the server to create a favorite for userId and stores its id through onFavoriteCreated.
     */
    protected void createFavorite(long userId, final FavoriteModel.FavoriteGettingCallback callback) {
        ServerAPI.createFavorite(userId).subscribe(new Action1<FavoriteFullInfo>() {
            @Override
            public void call(FavoriteFullInfo favoriteFullInfo) {
                onFavoriteCreated(favoriteFullInfo, callback);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message, Integer code) {
                ErrorInfo errorInfo = new ErrorInfo(message, code);
                callback.onError(errorInfo);
            }
        });
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either counts as no
     * favorite.
     */
    protected boolean favoriteExists() {
        return !TextUtils.isEmpty(getFavoriteId());
    }

    /**
     * The id is saved before the callback runs, so code in the callback already sees
     * favoriteExists as true.
     */
    protected void onFavoriteCreated(FavoriteFullInfo favoriteFullInfo, FavoriteModel.FavoriteGettingCallback callback) {
        saveFavoriteId(favoriteFullInfo.getId());
        callback.onSuccess(favoriteFullInfo);
    }
}
