/*
 * Manages the signed-in user: tokens and contact details kept in shared preferences, the server
 * profile, authentication and logout. The server profile is cached in a static field shared by
 * every instance. loadProfile and getProfile fetch it only while that cache is empty, and the
 * private updateProfile empties it so the next read fetches it again. Login state is judged by the
 * presence of a refresh token alone. logout clears the cache, logs out every login provider, and
 * wipes stored user data along with cart, push, favorites and rating state tied to the account.
 */
package com.talroza.app.mvp.models.prod;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.talroza.app.Utils;
import com.valvotro.framework.social.google.GoogleProvider;
import com.talroza.app.auth.SiteLoginProvider;
import com.talroza.app.entities.UserProfile;
import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.objects.ServerToken;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.extensions.SavedUserPhoneRestorer;
import com.talroza.app_v2.helper.PushTokenSynchronizer;
import com.talroza.app_v2.login_providers.FacebookLoginProvider;
import com.talroza.app_v2.login_providers.VkLoginProvider;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;
import com.talroza.app_v2.mvp.model.product_reviews.prod.RateProductsModelProd;

import retrofit.client.Response;

import rx.Subscription;
import rx.functions.Action1;

public class UserModelProd implements UserModel {


    /**
     * Static so the cached profile is shared across instances; null means it is not loaded yet or
     * was invalidated.
     */
    private static UserProfile userProfile;
    /**
     * Handle of the in-flight profile update, used to cancel an older update when a new one
     * starts.
     */
    private Subscription checkTokenValid;

    @Override
    public String getAccessToken() {
        return SharedPreferencesHelper.getAccessToken();
    }

    @Override
    public String getRefreshToken() {
        return SharedPreferencesHelper.getRefreshToken();
    }

    @Override
    public void logout() {
        // Clears the static profile cache so a later loadProfile or getProfile fetches the profile
        // again for whoever signs in next.
        userProfile = null;
        SiteLoginProvider.getInstance().logout();
        FacebookLoginProvider.getInstance().logout();
        VkLoginProvider.getInstance().logout();
        GoogleProvider.getInstance().logout();
        SharedPreferencesHelper.removeUserInfo();
        SharedPreferencesHelper.removeTokens();
        CartModelProd.getInstance().clearCartInfoForAuth();
        PushTokenSynchronizer.resetSynchronizationStates();
        FavoriteModelProd.getInstance().removeAuthorizedUserFavorite();
        RateProductsModelProd.getInstance().clearData();
    }

    @Override
    public boolean isLoggedIn() {
        // Only the refresh token counts here; the access token is not checked at all.
        final String token = getRefreshToken();
        return token != null && !token.isEmpty();
    }

    @Override
    public void saveToken(final String token) {
        SharedPreferencesHelper.saveAccessToken(token);
    }

    @Override
    public void saveRefreshToken(final String token) {
        SharedPreferencesHelper.saveRefreshToken(token);
    }

    @Override
    public String getEmail() {
        return SharedPreferencesHelper.getUserEmail();
    }

    @Override
    public String getPhone() {
        return SavedUserPhoneRestorer.getSavedUserPhone();
    }

    @Override
    public String getFullName() {
        // Returns the name saved at checkout, not the display name stored by saveUserInfo.
        return SharedPreferencesHelper.getSavedFullNameAtCheckout();
    }

    @Override
    public void setEmail(final String email) {
        SharedPreferencesHelper.saveUserEmail(email);
    }

    @Override
    public void saveUserInfo(final String firstName, final String lastName, final String email, final String phone, final String avatarUrl) {
        setEmail(email);
        SharedPreferencesHelper.saveUserAvatarUrl(avatarUrl);
        // Display name precedence: both name parts give "First Last", one part gives that part
        // alone, neither gives the email, and with no email either the name stays null. For
        // example, first name null, last name "Lee" and any email gives "Lee".
        String userName = null;
        if (firstName != null || lastName != null){
            if (lastName != null){
                if (firstName != null){
                    userName = firstName + " " + lastName;
                } else {
                    userName = lastName;
                }
            } else {
                userName = firstName;
            }
        } else if(email != null){
            userName = email;
        }
        SharedPreferencesHelper.saveUserDisplayingName(userName);
    }

    @Override
    public void auth(final String grantType, final String clientId, final String clientSecret, final String username, final String password, final String scope, final UserAuthCallback callback) {
        // The returned ServerToken is not handed to the callback; success carries no data and
        // failures pass the raw Throwable.
        ServerAPI.authenticate(username, password, grantType, clientId, clientSecret).subscribe(new rx.functions.Action1<ServerToken>() {
            @Override
            public void call(ServerToken s) {
                callback.onSuccess();
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void updateProfile(final String firstName, final String lastName, final String email, final String avatarUrl, final String id, final UpdateProfileCallback callback) {
        final UserProfile userProfile = new UserProfile();
        // Kept as "Last First", the order UserProfileWrapper reads. A null name part is joined as
        // the text "null", e.g. (null, "Lee") gives "Lee null".
        userProfile.setFullName(lastName + " " + firstName);
        userProfile.setEmail(email);
        userProfile.setId(id);
        // With an avatar URL, Picasso downloads the image first and the request is sent from its
        // callbacks. A loaded bitmap is Base64-encoded into the avatar file, and a failed load
        // sends the profile without it. A null or empty URL sends the profile straight away.
        if (avatarUrl != null && !avatarUrl.isEmpty()){
            Picasso.get().load(avatarUrl).into(new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                    userProfile.setAvatarFile(Utils.encodeBitmapToBase64(bitmap));
                    updateProfile(userProfile, callback);
                }

                @Override
                public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
                    updateProfile(userProfile, callback);

                }

                @Override
                public void onPrepareLoad(final Drawable placeHolderDrawable) {

                }
            });
        } else {
            updateProfile(userProfile, callback);
        }
    }

    @Override
    public void loadProfile(final LoadProfileCallback callback) {
        // Serves the cached profile when present; otherwise it fetches the profile and caches it.
        // Errors pass the Throwable, whereas getProfile passes a message instead.
        if(userProfile == null){
            ServerAPI.getUserProfile().subscribe(new rx.functions.Action1<UserProfile>() {
                @Override
                public void call(UserProfile userProfile1) {
                    userProfile = userProfile1;
                    callback.onSuccess(userProfile);
                }
            }, new rx.functions.Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    callback.onError(throwable);
                }
            });


        } else {
            callback.onSuccess(userProfile);
        }
    }

    @Override
    public void getProfile(final GetProfileCallback callback) {
        // Same caching as loadProfile, but errors go through RetrofitCallback and reach the caller
        // as a message string.
        if(userProfile == null){
            ServerAPI.getUserProfile().subscribe(new rx.functions.Action1<UserProfile>() {
                @Override
                public void call(UserProfile userProfile1) {
                    userProfile = userProfile1;
                    callback.onSuccess(userProfile);
                }
            }, new RetrofitCallback() {
                @Override
                public void onError(final String message) {
                    callback.onError(message);
                }
            });
        } else {
            callback.onSuccess(userProfile);
        }
    }

    @Override
    public void validateToken(final TokenValidationCallback callback) {
        // Any emitted Response counts as valid; the response body and status are not inspected
        // here.
        ServerAPI.checkedTokenValid().subscribe(new rx.functions.Action1<Response>() {
            @Override
            public void call(Response response) {
                callback.onSuccess();
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(final String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public String getActualEmail() {
        // The order email saved at checkout wins. Only when it is null or empty and the user is
        // logged in does the saved account email replace it; for example, an empty order email
        // while logged out returns that empty value.
        final String savedOrderEmail = new CheckOutOrderModelProd().getOrderEmail();
        if ((savedOrderEmail == null || savedOrderEmail.isEmpty()) && isLoggedIn()) {
            return getEmail();
        }
        return savedOrderEmail;
    }

    @Override
    public void getUserId(final GetUserIdCallback callback) {
        // Guests get 0 without a network call. Otherwise the id comes from the profile, which may
        // be cached, and is parsed with Long.valueOf, so it must be a decimal number string.
        if (!isLoggedIn()) {
            callback.onSuccess(0L);
        } else {
            getProfile(new GetProfileCallback() {
                @Override
                public void onSuccess(final UserProfile userProfile) {
                    callback.onSuccess(Long.valueOf(userProfile.getId()));
                }

                @Override
                public void onError(final String errorMessage) {
                    callback.onError(errorMessage);
                }
            });
        }
    }

    private void updateProfile(final UserProfile userProfile, final UpdateProfileCallback callback) {
        // Dropping the cache first makes the next loadProfile or getProfile fetch the edited
        // profile instead of returning the old one.
        UserModelProd.userProfile = null;
        // An update still running is unsubscribed so only the latest call reports back; the older
        // call's callback then never fires.
        if(checkTokenValid != null && !checkTokenValid.isUnsubscribed()){
            checkTokenValid.unsubscribe();
            checkTokenValid = null;
        }
        checkTokenValid = ServerAPI.updateProfile(userProfile).subscribe(new Action1<UserProfile>() {
            @Override
            public void call(UserProfile userProfile) {
                callback.onSuccess();
                checkTokenValid = null;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.onError(throwable);
                checkTokenValid = null;
            }
        });
    }
}
