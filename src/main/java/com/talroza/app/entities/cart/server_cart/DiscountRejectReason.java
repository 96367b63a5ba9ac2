/*
 * Holds one message string read by Gson, listed inside DiscountRejectReasons.
 */
package com.talroza.app.entities.cart.server_cart;

public class DiscountRejectReason {

    private String message;

    public String getMessage() {
        return message;
    }
}
