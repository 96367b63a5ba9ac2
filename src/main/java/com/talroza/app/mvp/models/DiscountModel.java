package com.talroza.app.mvp.models;

import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.List;

public interface DiscountModel {

    /**
     * Asks the server for the discounts of the cart with the given promo code (null for none).
     */
    void updateDiscounts(List<CartItemRealm> cart, String codeText, DiscountModelCallback callBack);

    interface DiscountModelCallback {
        void totalPrice(int totalPriceWithDiscount, int discount);

        void applyWholesale(String wholesaleName);

        void onNetworkError(String errorMessage);

        /**
         * The cart's items with their discounted prices.
         */
        void cartWithDiscount(List<CartItemRealm> cartItems);

        /**
         * Called last, whether the request succeeded or not.
         */
        void onEndLoad(boolean success);
    }
}
