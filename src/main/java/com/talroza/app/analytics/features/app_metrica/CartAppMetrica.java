/*
 * Reports cart changes to AppMetrica as e-commerce events: each method reads the item id through
 * CartItemRealmWrapper along with the price, old price and count, feeds them to a fresh builder
 * instance and reports the built add or remove event.
 */
package com.talroza.app.analytics.features.app_metrica;

import com.talroza.app.analytics.converters.app_metrica.AppMetricaECommerceEventBuilder;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.entities.wrapper.cart.CartItemRealmWrapper;
import com.yandex.metrica.YandexMetrica;

public final class CartAppMetrica {

    private CartAppMetrica() {}

    public static void sendAddToCartEvent (final CartItemRealm cartItemRealm) {
        final String itemId = new CartItemRealmWrapper(cartItemRealm).getItemId();
        final int price = cartItemRealm.getPrice();
        final int oldPrice = cartItemRealm.getOldPrice();
        final int count = cartItemRealm.getCount();

        YandexMetrica.reportECommerce(
                AppMetricaECommerceEventBuilder.instance()
                        .addCartItem(itemId, price, oldPrice, count)
                        .buildAddCartItemEvent()
        );
    }

    /**
     * Removes the item's whole quantity: for an item holding 3 units this reports a removal of 3.
     */
    public static void sendRemoveFromCartEvent (final CartItemRealm cartItemRealm) {
        sendRemoveFromCartEvent(cartItemRealm, cartItemRealm.getCount());
    }

    /**
     * The count comes from the caller instead of the item, so removing 1 of 3 units reports 1,
     * while the id and both prices are still read from the item.
     */
    public static void sendRemoveFromCartEvent (final CartItemRealm cartItemRealm, final int count) {
        final String itemId = new CartItemRealmWrapper(cartItemRealm).getItemId();
        final int price = cartItemRealm.getPrice();
        final int oldPrice = cartItemRealm.getOldPrice();

        YandexMetrica.reportECommerce(
                AppMetricaECommerceEventBuilder.instance()
                        .addCartItem(itemId, price, oldPrice, count)
                        .buildRemoveCartItemEvent()
        );
    }
}
