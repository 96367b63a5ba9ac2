/*
 * Builds AppMetrica e-commerce events from item ids and integer prices. A caller gets a builder
 * from instance, fills it with setProduct for a product details event or with one or more
 * addCartItem calls for cart and purchase events, and then calls the matching build method. Inputs
 * are converted on entry into the SDK's product, price and cart item objects, all priced in the
 * shared currency code. Each build method first checks that its input was supplied and throws
 * IllegalArgumentException if it was not.
 */
package com.talroza.app.analytics.converters.app_metrica;

import com.talroza.app.analytics.constants.params_value.GeneralParamValues;
import com.yandex.metrica.ecommerce.ECommerceAmount;
import com.yandex.metrica.ecommerce.ECommerceCartItem;
import com.yandex.metrica.ecommerce.ECommerceEvent;
import com.yandex.metrica.ecommerce.ECommerceOrder;
import com.yandex.metrica.ecommerce.ECommercePrice;
import com.yandex.metrica.ecommerce.ECommerceProduct;

import java.util.ArrayList;
import java.util.List;

public final class AppMetricaECommerceEventBuilder {

    /**
     * Set by setProduct, where a second call replaces the first; only buildShowProductDetailsEvent
     * reads it.
     */
    private ECommerceProduct eCommerceProduct;

    /**
     * Cart items in the order they were added; the add and remove events use only the first, while
     * the purchase event sends all of them.
     */
    private final List<ECommerceCartItem> eCommerceCartItems = new ArrayList<>();


    private AppMetricaECommerceEventBuilder() {

    }

    public static AppMetricaECommerceEventBuilder instance() {
        return new AppMetricaECommerceEventBuilder();
    }

    public AppMetricaECommerceEventBuilder setProduct(
            String itemId,
            Integer actualPrice,
            Integer originalPrice
    ) {
        eCommerceProduct = createECommerceProduct(itemId, actualPrice, originalPrice);
        return this;
    }

    public AppMetricaECommerceEventBuilder addCartItem(
            String itemId,
            Integer actualPrice,
            Integer originalPrice,
            int quantity
    ) {
        final ECommerceCartItem eCommerceCartItem = createECommerceCartItem(itemId, actualPrice, originalPrice, quantity);
        eCommerceCartItems.add(eCommerceCartItem);
        return this;
    }

    public ECommerceEvent buildShowProductDetailsEvent() {
        if (eCommerceProduct == null) {
            throw new IllegalArgumentException("eCommerceProduct cannot be NULL!");
        }
        return ECommerceEvent.showProductDetailsEvent(eCommerceProduct, null);
    }

    public ECommerceEvent buildAddCartItemEvent() {
        if (eCommerceCartItems.isEmpty()) {
            throw new IllegalArgumentException("eCommerceCartItems cannot be EMPTY!");
        }
        // Items after the first are ignored here; with two addCartItem calls, only the first item
        // is reported.
        return ECommerceEvent.addCartItemEvent(eCommerceCartItems.get(0));
    }

    public ECommerceEvent buildRemoveCartItemEvent() {
        if (eCommerceCartItems.isEmpty()) {
            throw new IllegalArgumentException("eCommerceCartItems cannot be EMPTY!");
        }
        return ECommerceEvent.removeCartItemEvent(eCommerceCartItems.get(0));
    }

    public ECommerceEvent buildPurchaseEvent(int orderId) {
        if (eCommerceCartItems.isEmpty()) {
            throw new IllegalArgumentException("eCommerceCartItems cannot be EMPTY!");
        }
        // The int order id becomes the order's string identifier, so 42 becomes "42", and every
        // added cart item goes into the order.
        return ECommerceEvent.purchaseEvent(new ECommerceOrder(String.valueOf(orderId), eCommerceCartItems));
    }

    /**
     * The cart item's own price is built from the actual price alone; originalPrice reaches only
     * the nested product. actualPrice must not be null here, because createECommercePrice takes an
     * int and unboxing null throws NullPointerException.
     */
    private ECommerceCartItem createECommerceCartItem(String itemId,
                                                      Integer actualPrice,
                                                      Integer originalPrice,
                                                      int quantity) {
        final ECommerceProduct eCommerceProduct = createECommerceProduct(itemId, actualPrice, originalPrice);
        final ECommercePrice eCommercePrice = createECommercePrice(actualPrice);

        return new ECommerceCartItem(eCommerceProduct, eCommercePrice, quantity);
    }

    private ECommerceProduct createECommerceProduct(String itemId,
                                                    Integer actualPrice,
                                                    Integer originalPrice) {
        final ECommerceProduct eCommerceProduct = new ECommerceProduct(itemId);
        // A null actual price leaves the product with no actual price set.
        if (actualPrice != null) eCommerceProduct.setActualPrice(createECommercePrice(actualPrice));
        // Both null and zero original prices are skipped, so originalPrice 0 with actualPrice 500
        // yields a product that carries only the 500 actual price.
        if (originalPrice != null && originalPrice != 0)
            eCommerceProduct.setOriginalPrice(createECommercePrice(originalPrice));
        return eCommerceProduct;
    }

    /**
     * Wraps a whole-number amount in the shared currency code, so 500 becomes an amount of 500 in
     * that currency; Integer arguments are unboxed at each call.
     */
    private ECommercePrice createECommercePrice(int price) {
        return new ECommercePrice(new ECommerceAmount(price, GeneralParamValues.CURRENCY));
    }

}
