/*
 * Sends Firebase events from the product screen. One is an add-to-cart event with the cart item's
 * parameters. The other is an item-click event, named by a fixed label, sent when a review photo
 * is opened.
 */
package com.talroza.app.analytics.screens.firebase;

import com.talroza.app.analytics.FirebaseEventParamsBuilder;
import com.talroza.app.analytics.FirebaseEvents;
import com.talroza.app.realm.realm_objects.CartItemRealm;

public class ProductScreenFirebase {

    /**
     * This label is the click event's name as reported, so editing it changes which event the
     * clicks are counted under.
     */
    private static final String EVENT_OPEN_REVIEW_PHOTO = "Открытие картинки отзыва из карточки товара";

    public static void addToCard(CartItemRealm cartItemRealm){
        FirebaseEvents.sendEvent("add_to_cart",
            FirebaseEventParamsBuilder.instance()
                .addCartItemReamParams(cartItemRealm)
                .build());
    }

    public static void sendReviewPhotoClickEvent() {
         FirebaseEvents.sendItemClickEvent(EVENT_OPEN_REVIEW_PHOTO);
    }
}
