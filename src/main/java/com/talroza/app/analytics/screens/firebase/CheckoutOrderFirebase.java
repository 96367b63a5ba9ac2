/*
 * Sends Firebase checkout events with parameters assembled by FirebaseEventParamsBuilder. One call
 * sends a purchase event for each cart item, and another sends a begin-checkout event with
 * quantity and sum.
 */
package com.talroza.app.analytics.screens.firebase;

import com.talroza.app.analytics.FirebaseEventParamsBuilder;
import com.talroza.app.analytics.FirebaseEvents;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.List;

public class CheckoutOrderFirebase {

    /**
     * Sends a separate event for each item in list order. An empty list sends nothing, and a null
     * list throws.
     */
    public static void allPurchase(List<CartItemRealm> cartItemRealms) {
        for (int i = 0; i < cartItemRealms.size(); i++) {
            purchase(cartItemRealms.get(i));
        }
    }

    private static void purchase(CartItemRealm cartItemRealm) {
        FirebaseEvents.sendEvent("ecommerce_purchase",
            FirebaseEventParamsBuilder.instance()
                .addCartItemReamParams(cartItemRealm)
                .build());
    }

    /**
     * The quantity and sum are passed straight to the builder with no checks, so zero or negative
     * values are sent as given.
     */
    public static void initiatedCheckout(int quantity, int sum) {
        FirebaseEvents.sendEvent("begin_checkout",
            FirebaseEventParamsBuilder.instance()
                .addCheckoutParams(quantity, sum)
                .build());
    }
}
