// Stand-in for AppMetrica's e-commerce event: its kind and what it is about, as YandexMetrica.reportECommerce keeps them.
package com.yandex.metrica.ecommerce;

public class ECommerceEvent {

    private final String type;
    private final Object subject;

    private ECommerceEvent(String type, Object subject) {
        this.type = type;
        this.subject = subject;
    }

    /**
     * The referrer is ignored in this stub, whereas AppMetrica's event carries it along with the
     * product.
     */
    public static ECommerceEvent showProductDetailsEvent(ECommerceProduct product, ECommerceReferrer referrer) {
        return new ECommerceEvent("show product details", product);
    }

    public static ECommerceEvent addCartItemEvent(ECommerceCartItem item) {
        return new ECommerceEvent("add cart item", item);
    }

    public static ECommerceEvent removeCartItemEvent(ECommerceCartItem item) {
        return new ECommerceEvent("remove cart item", item);
    }

    public static ECommerceEvent purchaseEvent(ECommerceOrder order) {
        return new ECommerceEvent("purchase", order);
    }

    @Override
    public String toString() {
        return type + " " + subject;
    }
}
