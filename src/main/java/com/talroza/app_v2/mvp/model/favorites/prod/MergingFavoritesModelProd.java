/*
 * Runs the merge of a user's favorites as a single shared operation, queuing every caller and
 * answering all of them with the one outcome. When the user is logged in and a guest favorite
 * still exists, the guest favorite is first merged into the authorized one on the server and its
 * stored id dropped. Then the local database items are uploaded into the authorized favorite. In
 * every other case the local items go straight into the favorite that matches the login state. The
 * callback list and busy flag are the only shared state; both are reset on success and on failure
 * alike.
 */
package com.talroza.app_v2.mvp.model.favorites.prod;

import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

class MergingFavoritesModelProd {
    /**
     * Single shared instance, so every caller sees the same queue and busy flag.
     */
    private static MergingFavoritesModelProd instance;

    private List<SimpleCallback> mergingFavoritesCallbacks = new ArrayList<>();
    private boolean isMergeProcessing;

    static MergingFavoritesModelProd getInstance(){
        if(instance == null){
            instance = new MergingFavoritesModelProd();
        }
        return instance;
    }

    private MergingFavoritesModelProd() {
    }

    /**
     * A caller arriving while a merge runs only joins the queue; for example, if A starts a merge
     * and B calls before it ends, no second merge starts and both get the first merge's result.
     */
    void mergeFavorites(SimpleCallback callback){
        mergingFavoritesCallbacks.add(callback);
        if(isMergeProcessing){
            return;
        }
        isMergeProcessing = true;
        mergeFavorites();
    }

    private void mergeFavorites(){
        // The guest favorite is only checked for a logged-in user; a guest's own favorite is
        // handled by the plain local merge below.
        if(isUserAuthorized() && hasUnauthorizedUserFavorite()){
            mergeAuthorizedAndUnauthorizedUserFavorites();
            return;
        }
        mergeLocalAndUserFavorites();
    }

    private void mergeAuthorizedAndUnauthorizedUserFavorites(){
        final SimpleCallback mergingCallback = new SimpleCallback() {
            @Override
            public void onSuccess() {
                // The guest id is dropped only after the server merge succeeded, so a failed merge
                // keeps it and a later call retries the same path.
                getUnauthorizedUserFavoriteModel().removeFavorite();
                mergeLocalAndAuthorizedUserFavorites();
            }

            @Override
            public void onError(String error) {
                onMergeFailed(error);
            }
        };
        // The guest favorite's id is resolved first and passed to the authorized model, which
        // merges it on the server.
        getUnauthorizedUserFavoriteModel().getFavoriteId(new FavoriteIdGettingCallback() {
            @Override
            public void onSuccess(String unauthorizedUserFavoriteId) {
                getAuthorizedUserFavoriteModel()
                        .mergeFavorite(unauthorizedUserFavoriteId, mergingCallback);
            }

            @Override
            public void onError(String error) {
                onMergeFailed(error);
            }
        });
    }

    /**
     * Picks the target favorite from the login state at the moment the merge runs.
     */
    private void mergeLocalAndUserFavorites(){
        if(isUserAuthorized()){
            mergeLocalAndAuthorizedUserFavorites();
            return;
        }
        mergeLocalAndUnauthorizedUserFavorites();
    }

    private void mergeLocalAndUnauthorizedUserFavorites(){
        mergeLocalAndUserFavorites(getUnauthorizedUserFavoriteModel());
    }

    private void mergeLocalAndAuthorizedUserFavorites(){
        mergeLocalAndUserFavorites(getAuthorizedUserFavoriteModel());
    }

    private void mergeLocalAndUserFavorites(final BaseUserFavoriteModelProd favoriteModel){
        final SimpleCallback extractingCallback = new SimpleCallback() {
            @Override
            public void onSuccess() {
                onMergeSucceeded();
            }

            @Override
            public void onError(String error) {
                onMergeFailed(error);
            }
        };
        favoriteModel.getFavoriteId(new FavoriteIdGettingCallback() {
            @Override
            public void onSuccess(String favoriteId) {
                // Local items are uploaded only once the target favorite id is known; the
                // extraction's outcome becomes the merge outcome.
                getLocalFavoritesModel().extractToFavorite(favoriteId, extractingCallback);
            }

            @Override
            public void onError(String error) {
                onMergeFailed(error);
            }
        });
    }

    private void onMergeSucceeded(){
        // The queued callbacks are taken out and the busy flag is cleared before any is called,
        // so a callback may start a new merge. Callbacks run newest first.
        List<SimpleCallback> callbacks = new ArrayList<>(mergingFavoritesCallbacks);
        mergingFavoritesCallbacks.clear();
        isMergeProcessing = false;
        for(int i = callbacks.size() - 1; i >= 0; --i){
            callbacks.get(i).onSuccess();
        }
    }

    /**
     * Drains the queue and clears the flag the same way as on success, but reports the one error
     * to every waiting caller, newest first.
     */
    private void onMergeFailed(String error){
        List<SimpleCallback> callbacks = new ArrayList<>(mergingFavoritesCallbacks);
        mergingFavoritesCallbacks.clear();
        isMergeProcessing = false;
        for(int i = callbacks.size() - 1; i >= 0; --i){
            callbacks.get(i).onError(error);
        }
    }

    private boolean hasUnauthorizedUserFavorite(){
        return getUnauthorizedUserFavoriteModel().favoriteExists();
    }

    private boolean isUserAuthorized(){
        // A new UserModelProd is created for each check.
        return new UserModelProd().isLoggedIn();
    }

    private LocalFavoritesModelProd getLocalFavoritesModel(){
        return LocalFavoritesModelProd.getInstance();
    }

    private AuthorizedUserFavoriteModelProd getAuthorizedUserFavoriteModel(){
        return AuthorizedUserFavoriteModelProd.getInstance();
    }

    private UnauthorizedUserFavoriteModelProd getUnauthorizedUserFavoriteModel(){
        return UnauthorizedUserFavoriteModelProd.getInstance();
    }
}
