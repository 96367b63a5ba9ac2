/*
 * Two flags read by Gson, promocode and wholesale; each is false when its key is absent.
 */
package com.talroza.app.entities.cart.server_cart;

public class Discounts {

    private boolean promocode;
    private boolean wholesale;

    public boolean isPromocode() {
        return promocode;
    }

    public boolean isWholesale() {
        return wholesale;
    }
}
