/*
 * Builds a request body map from an optional user id, promo code and push token, adding each key
 * only when its value is non-null; a push token also adds a fixed platform entry. For example, (5,
 * null, "t") yields user_id, push_token and platform but no promocode.
 */
package com.talroza.app.entities.wrapper;

import java.util.HashMap;
import java.util.Map;

public class CartRequestBodyWrapper {

    private Long userId;
    private String promocode;
    private String pushToken;

    public CartRequestBodyWrapper(Long userId, String promocode, String pushToken) {
        this.userId = userId;
        this.promocode = promocode;
        this.pushToken = pushToken;
    }

    /**
     * Leaves user id and promo code null, so the body holds only the push token and platform
     * entries.
     */
    public CartRequestBodyWrapper(String pushToken) {
        this.pushToken = pushToken;
    }

    public Map<String, Object> getBody() {
        Map<String, Object> rawBody = new HashMap<>();

        if (userId != null) {
            rawBody.put("user_id", userId);
        }

        if (promocode != null) {
            rawBody.put("promocode", promocode);
        }

        if (pushToken == null) {
            return rawBody;
        }

        rawBody.put("push_token", pushToken);
        rawBody.put("platform", "google");

        return rawBody;
    }
}
