package com.talroza.app.entities.cart.server_cart;

import com.google.gson.annotations.SerializedName;

/**
 * The cart as POST/PUT/GET /cart and /user-cart return it: {id, user_id}. user_id is null for a
 * guest's cart.
 */
public class ShortInfoAboutCart {

    private String id;
    @SerializedName("user_id")
    private Long userId;

    public String getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }
}
