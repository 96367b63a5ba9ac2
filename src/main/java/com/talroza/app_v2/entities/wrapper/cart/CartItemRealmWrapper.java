/*
 * Builds string identifiers from a stored cart item. Each getter returns null when the wrapper was
 * given no item.
 */
package com.talroza.app_v2.entities.wrapper.cart;

import com.talroza.app.realm.realm_objects.CartItemRealm;

public class CartItemRealmWrapper {

    private CartItemRealm cartItemRealm;

    public CartItemRealmWrapper(CartItemRealm cartItemRealm) {
        this.cartItemRealm = cartItemRealm;
    }

    public String getDesignId() {
        if (cartItemRealm == null) {
            return null;
        }

        String design = String.valueOf(cartItemRealm.getDesign());
        StringBuilder designIdBuilder = new StringBuilder(design);

        // A designer type of 2 adds a "c_" prefix, so design 15 becomes "c_15". Every other type
        // keeps the bare number.
        if (cartItemRealm.getDesignerType() == 2) {
            designIdBuilder.insert(0, "c_");
        }

        return designIdBuilder.toString();
    }

    public String getItemId() {
        if (cartItemRealm == null) return null;

        // For design 15 and product type 3 this gives "15_3". Unlike getDesignId, it never adds
        // the "c_" prefix.
        return cartItemRealm.getDesign() + "_" + cartItemRealm.getProduct_type();
    }
}
