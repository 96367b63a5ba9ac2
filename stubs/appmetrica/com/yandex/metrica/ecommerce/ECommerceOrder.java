// Stand-in for AppMetrica's e-commerce order: an id and its cart items.
package com.yandex.metrica.ecommerce;

import java.util.ArrayList;
import java.util.List;

public class ECommerceOrder {

    private final String identifier;
    private final List<ECommerceCartItem> cartItems;

    public ECommerceOrder(String identifier, List<ECommerceCartItem> cartItems) {
        this.identifier = identifier;
        this.cartItems = new ArrayList<>(cartItems);
    }

    @Override
    public String toString() {
        return "order " + identifier + " " + cartItems;
    }
}
