package com.talroza.app.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth2 answer of POST /oauth2/token. The tokens are what the app keeps (the access token is
 * sent with every request, the refresh token renews it). The keys are the OAuth2 ones.
 */
public class ServerToken {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
