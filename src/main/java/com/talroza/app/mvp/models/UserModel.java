package com.talroza.app.mvp.models;

import com.talroza.app.entities.UserProfile;

public interface UserModel {

    String getAccessToken();

    String getRefreshToken();

    /**
     * Signs out of every provider and forgets the user's tokens, data, cart and favorites.
     */
    void logout();

    /**
     * True while a refresh token is kept.
     */
    boolean isLoggedIn();

    void saveToken(String token);

    void saveRefreshToken(String token);

    String getEmail();

    String getPhone();

    String getFullName();

    void setEmail(String email);

    void saveUserInfo(String firstName, String lastName, String email, String phone, String avatarUrl);

    void auth(String grantType, String clientId, String clientSecret, String username, String password, String scope, UserAuthCallback callback);

    void updateProfile(String firstName, String lastName, String email, String avatarUrl, String id, UpdateProfileCallback callback);

    /**
     * The profile, loaded once and then kept; failures as a Throwable.
     */
    void loadProfile(LoadProfileCallback callback);

    /**
     * Same as loadProfile, with failures as a message.
     */
    void getProfile(GetProfileCallback callback);

    void validateToken(TokenValidationCallback callback);

    /**
     * The e-mail saved at checkout, else the account's e-mail.
     */
    String getActualEmail();

    /**
     * The signed-in user's id, 0 for a guest.
     */
    void getUserId(GetUserIdCallback callback);

    interface UserAuthCallback {
        void onSuccess();

        void onError(Throwable throwable);
    }

    interface UpdateProfileCallback {
        void onSuccess();

        void onError(Throwable error);
    }

    interface LoadProfileCallback {
        void onSuccess(UserProfile profile);

        void onError(Throwable error);
    }

    interface GetProfileCallback {
        void onSuccess(UserProfile userProfile);

        void onError(String errorMessage);
    }

    interface TokenValidationCallback {
        void onSuccess();

        void onError(String message);
    }

    interface GetUserIdCallback {
        void onSuccess(Long userId);

        void onError(String message);
    }
}
