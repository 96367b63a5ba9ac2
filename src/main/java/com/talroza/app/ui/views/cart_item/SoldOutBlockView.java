/*
 * Shows the block only for an item that can be ordered but is out of stock: not in stock and
 * orderable gives visible, every other combination hides it.
 */
package com.talroza.app.ui.views.cart_item;

import android.view.View;

import com.talroza.app.realm.realm_objects.CartItemRealm;

public class SoldOutBlockView extends BaseBlockView {

    public SoldOutBlockView(View view) {
        super(view);
    }

    @Override
    protected void initVisibility() {

        CartItemRealm cartItemRealm = getCartItem();

        // Requires setCartItem to have supplied a non-null item.
        boolean isInStock = cartItemRealm.isInStock();
        boolean isAvailableForOrder = cartItemRealm.isAvailableForOrder();

        setVisibility(!isInStock && isAvailableForOrder);
    }
}
