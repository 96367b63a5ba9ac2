/*
 * Builds a cart item's analytics id as design and product type joined by an underscore.
 */
package com.talroza.app.analytics;

import com.talroza.app.realm.realm_objects.CartItemRealm;

public class AnalyticParams {
    public static String getId(CartItemRealm item) {
        return item.getDesign() + "_" + item.getProduct_type();
    }
}
