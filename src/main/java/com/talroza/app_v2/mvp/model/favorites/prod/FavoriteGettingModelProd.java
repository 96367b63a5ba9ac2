/*
 * Serves favorite and favorite-item requests and coalesces concurrent callers. Each request queues
 * its callback, and only a request that arrives while nothing is running starts work; later ones
 * just wait in the queue. Work begins with a check of whether local or anonymous favorites must be
 * merged, runs the merge if so, then loads through the authorized or unauthorized model depending
 * on login state. When a logged-in load fails with a not-found error, the stored authorized id is
 * cleared and the load retried while the queue stays intact. Results are delivered to every queued
 * callback in reverse order of registration.
 */
package com.talroza.app_v2.mvp.model.favorites.prod;

import android.text.TextUtils;

import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.entities.favorite.FavoriteFullInfo;
import com.talroza.app_v2.entities.favorite.FavoriteItem;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.mvp.model.base.BaseCallback;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.favorites.FavoriteModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class FavoriteGettingModelProd {

    private static FavoriteGettingModelProd instance;
    /**
     * Callbacks waiting for the current favorite load; isFavoriteGetting is true while that load
     * runs.
     */
    private List<FavoriteModel.FavoriteGettingCallback> favoriteGettingCallbacks;
    private boolean isFavoriteGetting;

    /**
     * Callbacks waiting for the current item load, guarded in the same way by
     * areFavoriteItemsGetting.
     */
    private List<FavoriteModel.FavoriteItemsGettingCallback> favoriteItemsGettingCallbacks;
    private boolean areFavoriteItemsGetting;

    private FavoriteGettingModelProd() {
        favoriteGettingCallbacks = new ArrayList<>();
        favoriteItemsGettingCallbacks = new ArrayList<>();
    }

    static FavoriteGettingModelProd getInstance() {
        if (instance == null) {
            instance = new FavoriteGettingModelProd();
        }
        return instance;
    }

    /**
     * The callback is always queued, but the merge check and load start only when no load is
     * running.
     */
    void getFavorite(FavoriteModel.FavoriteGettingCallback callback) {
        favoriteGettingCallbacks.add(callback);
        if (!isFavoriteGetting) {
            isFavoriteGetting = true;
            checkNeedToMerge(new CheckingNeedToMergeCallback() {
                @Override
                public void onSuccess(Boolean isNeedToMerge) {
                    onCheckMergeStatusReceiveForGettingFavorite(isNeedToMerge);
                }

                @Override
                public void onError(String message) {
                    onFavoriteGettingFailed(new ErrorInfo(message));
                }
            });
        }
    }

    void getFavoriteItems(FavoriteModel.FavoriteItemsGettingCallback callback) {
        favoriteItemsGettingCallbacks.add(callback);
        if (!areFavoriteItemsGetting) {
            areFavoriteItemsGetting = true;
            checkNeedToMerge(new CheckingNeedToMergeCallback() {
                @Override
                public void onSuccess(Boolean isNeedToMerge) {
                    onCheckMergeStatusReceiveForGettingFavoriteItems(isNeedToMerge);
                }

                @Override
                public void onError(String message) {
                    onFavoriteItemsGettingFailed(new ErrorInfo(message));
                }
            });
        }
    }

    /**
     * Reads the stored id for the current login state. When a load is in progress or no id is
     * stored, it joins the getFavorite queue and reports the loaded favorite's id; otherwise it
     * answers at once.
     */
    void getFavoriteId(final FavoriteIdGettingCallback callback) {
        String favoriteId = null;
        if (isUserAuthorized()) {
            favoriteId = getAuthorizedUserFavoriteModel().getFavoriteId();
        } else {
            favoriteId = getUnauthorizedUserFavoriteModel().getFavoriteId();
        }
        if (isFavoriteGetting || TextUtils.isEmpty(favoriteId)) {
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
        } else {
            callback.onSuccess(favoriteId);
        }
    }

    /**
     * Picks the authorized or unauthorized model from the login state at the moment of the call.
     */
    private void getFavorite() {
        if (isUserAuthorized()) {
            getAuthorizedUserFavorite();
        } else {
            getUnauthorizedUserFavorite();
        }
    }

    /**
     * A new UserModelProd is asked each time, so the answer reflects the current login state.
     */
    private boolean isUserAuthorized() {
        UserModel userModel = new UserModelProd();
        return userModel.isLoggedIn();
    }

    private void getAuthorizedUserFavorite() {
        getAuthorizedUserFavoriteModel().getFavorite(createFavoriteGettingCallback());
    }

    private void getUnauthorizedUserFavorite() {
        getUnauthorizedUserFavoriteModel().getFavorite(createFavoriteGettingCallback());
    }

    private FavoriteModel.FavoriteGettingCallback createFavoriteGettingCallback() {
        return new FavoriteModel.FavoriteGettingCallback() {
            @Override
            public void onSuccess(FavoriteFullInfo favoriteFullInfo) {
                onFavoriteGettingSucceeded(favoriteFullInfo);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                onFavoriteGettingFailed(errorInfo);
            }
        };
    }

    /**
     * A merge is needed when a local favorite exists, or when the user is logged in and an
     * unauthorized favorite id is stored. Example: no local favorite, logged in, unauthorized id
     * stored gives true; logged out with only an unauthorized id gives false.
     */
    private void checkNeedToMerge(final CheckingNeedToMergeCallback checkingNeedToMergeCallback) {
        LocalFavoritesModelProd localFavoritesModel = getLocalFavoritesModel();
        localFavoritesModel.favoriteExists(new LocalFavoritesModelProd.FavoriteExistenceCheckingCallback() {
            @Override
            public void onSuccess(Boolean isLocalFavoriteExists) {
                boolean isUnauthorizedUserFavoriteExists = getUnauthorizedUserFavoriteModel().favoriteExists();
                boolean needToMerge = isLocalFavoriteExists || (isUserAuthorized() && isUnauthorizedUserFavoriteExists);
                checkingNeedToMergeCallback.onSuccess(needToMerge);
            }

            @Override
            public void onError(String message) {
                checkingNeedToMergeCallback.onError(message);
            }
        });
    }

    /**
     * After a successful merge it calls itself with false, which goes straight to the load without
     * checking for a merge again.
     */
    private void onCheckMergeStatusReceiveForGettingFavorite(boolean isNeedToMerge) {
        if (isNeedToMerge) {
            MergingFavoritesModelProd mergingFavoritesModel = getMergingFavoritesModel();
            mergingFavoritesModel.mergeFavorites(new SimpleCallback() {
                @Override
                public void onSuccess() {
                    onCheckMergeStatusReceiveForGettingFavorite(false);
                }

                @Override
                public void onError(String message) {
                    onFavoriteGettingFailed(new ErrorInfo(message));
                }
            });
        } else {
            getFavorite();
        }
    }

    /**
     * Same merge step as for the favorite, but it then resolves the favorite id and loads the
     * items for it.
     */
    private void onCheckMergeStatusReceiveForGettingFavoriteItems(boolean isNeedToMerge) {
        if (isNeedToMerge) {
            MergingFavoritesModelProd mergingFavoritesModel = getMergingFavoritesModel();
            mergingFavoritesModel.mergeFavorites(new SimpleCallback() {
                @Override
                public void onSuccess() {
                    onCheckMergeStatusReceiveForGettingFavoriteItems(false);
                }

                @Override
                public void onError(String message) {
                    onFavoriteItemsGettingFailed(new ErrorInfo(message));
                }
            });
        } else {
            getFavoriteIdForGettingFavoriteItems();
        }
    }

    /**
     * Goes through getFavoriteId, so a missing id or a running favorite load makes this wait for
     * that load.
     */
    private void getFavoriteIdForGettingFavoriteItems() {
        getFavoriteId(new FavoriteIdGettingCallback() {
            @Override
            public void onSuccess(String favoriteId) {
                onFavoriteIdReceiveForGettingFavoriteItems(favoriteId);
            }

            @Override
            public void onError(String message) {
                onFavoriteItemsGettingFailed(new ErrorInfo(message));
            }
        });
    }

    private void onFavoriteIdReceiveForGettingFavoriteItems(String favoriteId) {
        ServerAPI.getFavoriteItems(favoriteId).subscribe(new Action1<List<FavoriteItem>>() {
            @Override
            public void call(List<FavoriteItem> favoriteItemList) {
                // A null list from the server becomes an empty list, so callbacks never receive
                // null.
                if (favoriteItemList == null) {
                    favoriteItemList = new ArrayList<>();
                }
                onFavoriteItemsGettingSucceeded(favoriteItemList);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String message, Integer code) {
                ErrorInfo errorInfo = new ErrorInfo(message, code);
                onFavoriteItemsGettingFailed(errorInfo);
            }
        });
    }

    /**
     * The queue is taken out and the flag reset before any callback is called, so a callback may
     * ask again. Callbacks are served last-registered first.
     */
    private void onFavoriteGettingSucceeded(FavoriteFullInfo favoriteFullInfo) {
        List<FavoriteModel.FavoriteGettingCallback> callbacks = new ArrayList<>(favoriteGettingCallbacks);
        favoriteGettingCallbacks.clear();
        isFavoriteGetting = false;
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            callbacks.get(i).onSuccess(favoriteFullInfo);
        }
    }

    /**
     * On not-found with a logged-in user, the stored authorized id is cleared and the load
     * restarts without touching the queue or the flag, so all waiting callbacks get the retry's
     * outcome. Any other error is delivered to the whole queue, newest callback first.
     */
    private void onFavoriteGettingFailed(ErrorInfo errorInfo) {
        ErrorInfoWrapper errorInfoWrapper = new ErrorInfoWrapper(errorInfo);
        if(errorInfoWrapper.isNotFoundError() && isUserAuthorized()) {
            getAuthorizedUserFavoriteModel().removeFavorite();
            getFavorite();
        } else {
            List<FavoriteModel.FavoriteGettingCallback> callbacks = new ArrayList<>(favoriteGettingCallbacks);
            favoriteGettingCallbacks.clear();
            isFavoriteGetting = false;
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                callbacks.get(i).onError(errorInfo);
            }
        }
    }

    /**
     * Each callback is removed before it is called, newest first; unlike the favorite queue, the
     * flag is cleared only after every callback has run.
     */
    private void onFavoriteItemsGettingSucceeded (List<FavoriteItem> favoriteItems) {
        for(int i = favoriteItemsGettingCallbacks.size() - 1; i >= 0; i--) {
            FavoriteModel.FavoriteItemsGettingCallback callback = favoriteItemsGettingCallbacks.get(i);
            favoriteItemsGettingCallbacks.remove(i);
            callback.onSuccess(favoriteItems);
        }
        areFavoriteItemsGetting = false;
    }

    /**
     * On not-found with a logged-in user, the stored id is cleared and the id step retried; with
     * the id now empty, getFavoriteId starts a full favorite load. Other errors go to every queued
     * callback as a message.
     */
    private void onFavoriteItemsGettingFailed(ErrorInfo errorInfo) {
        ErrorInfoWrapper errorInfoWrapper = new ErrorInfoWrapper(errorInfo);
        if(errorInfoWrapper.isNotFoundError() && isUserAuthorized()) {
            getAuthorizedUserFavoriteModel().removeFavorite();
            getFavoriteIdForGettingFavoriteItems();
        } else {
            for(int i = favoriteItemsGettingCallbacks.size() - 1; i >= 0; i--) {
                FavoriteModel.FavoriteItemsGettingCallback callback = favoriteItemsGettingCallbacks.get(i);
                favoriteItemsGettingCallbacks.remove(i);
                callback.onError(errorInfo.getMessage());
            }
            areFavoriteItemsGetting = false;
        }
    }

    /**
     * These getters return shared singletons, so every request here works on the same stored ids.
     */
    private LocalFavoritesModelProd getLocalFavoritesModel() {
        return LocalFavoritesModelProd.getInstance();
    }

    private AuthorizedUserFavoriteModelProd getAuthorizedUserFavoriteModel() {
        return AuthorizedUserFavoriteModelProd.getInstance();
    }

    private UnauthorizedUserFavoriteModelProd getUnauthorizedUserFavoriteModel() {
        return UnauthorizedUserFavoriteModelProd.getInstance();
    }

    private MergingFavoritesModelProd getMergingFavoritesModel() {
        return MergingFavoritesModelProd.getInstance();
    }

    /**
     * Reports whether a merge is needed, or an error message.
     */
    private interface CheckingNeedToMergeCallback extends BaseCallback<Boolean> {
    }
}
