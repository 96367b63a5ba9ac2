/*
 * Sends a Firebase add-to-cart event from the constructor screen, with parameters built from the
 * cart item. It uses the same event name and builder call as the product screen's add-to-cart.
 */
package com.talroza.app.analytics.screens.firebase;

import com.talroza.app.analytics.FirebaseEventParamsBuilder;
import com.talroza.app.analytics.FirebaseEvents;
import com.talroza.app.realm.realm_objects.CartItemRealm;

public class ConstructorScreenFirebase {

    public static void addToCard(CartItemRealm cartItemRealm) {
        FirebaseEvents.sendEvent("add_to_cart",
            FirebaseEventParamsBuilder.instance()
                .addCartItemReamParams(cartItemRealm)
                .build());
    }

}
