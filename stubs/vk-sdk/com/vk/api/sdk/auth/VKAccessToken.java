// Stand-in for the VK SDK's access token: the signed-in user's id, the token string, when it was made and the e-mail (only when the EMAIL scope was asked for).
package com.vk.api.sdk.auth;

public class VKAccessToken {

    private final int userId;
    private final String accessToken;
    private final String email;
    private final long created;

    public VKAccessToken(int userId, String accessToken, String email, long created) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.email = email;
        this.created = created;
    }

    public int getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Only tokens for plain-HTTP use have a secret; these never do. */
    public String getSecret() {
        return null;
    }

    public String getEmail() {
        return email;
    }

    /** In milliseconds since the epoch. */
    public long getCreated() {
        return created;
    }
}
