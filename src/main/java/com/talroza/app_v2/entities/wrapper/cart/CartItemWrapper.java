/*
 * Picks the big image URL for a cart item from its sides, preferring the side at the main side
 * position and otherwise using the first side. It returns null when the item has no sides.
 */
package com.talroza.app_v2.entities.wrapper.cart;

import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.store.StoreSide;

public class CartItemWrapper {

    private CartItem cartItem;

    public CartItemWrapper(CartItem cartItem) {
        this.cartItem = cartItem;
    }

    public String getProductImageUrl() {
        String productImageUrl = null;

        if (cartItem.getSides().size() > 0) {

            if (cartItem.getMainSidePosition() != null) {

                for (StoreSide storeSide : cartItem.getSides()) {
                    if (storeSide.getPosition() == cartItem.getMainSidePosition()) {
                        productImageUrl = storeSide.getBig();
                        break;
                    }

                    // This runs only when the current side doesn't match, so the first side's URL
                    // stays as the result if no side matches. A later match overwrites it and
                    // stops the loop.
                    productImageUrl = cartItem.getSides().get(0).getBig();
                }

            } else {
                productImageUrl = cartItem.getSides().get(0).getBig();
            }

        }

        return productImageUrl;
    }
}
