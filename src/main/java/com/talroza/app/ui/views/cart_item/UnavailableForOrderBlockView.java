/*
 * Shows the block exactly when the item is not available for order, whatever its stock, so for
 * such an item the sold-out block stays hidden.
 */
package com.talroza.app.ui.views.cart_item;

import android.view.View;

import com.talroza.app.realm.realm_objects.CartItemRealm;

public class UnavailableForOrderBlockView extends BaseBlockView {

    public UnavailableForOrderBlockView(View view) {
        super(view);
    }

    @Override
    protected void initVisibility() {

        CartItemRealm cartItemRealm = getCartItem();

        boolean isAvailableForOrder = cartItemRealm.isAvailableForOrder();

        setVisibility(!isAvailableForOrder);
    }
}
