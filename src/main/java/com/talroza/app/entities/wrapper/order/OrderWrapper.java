package com.talroza.app.entities.wrapper.order;

import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.order.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderWrapper {

    private Order order;

    public OrderWrapper(Order order) {
        this.order = order;
    }

    /**
     * Collects cart items that are not yet reviewed, in cart order, into a new list; order and its
     * cart must be non-null.
     */
    public List<CartItem> getProductsForReview() {
        List<CartItem> products = new ArrayList<>();

        for (CartItem item : order.getCart()) {
            if (item.isReviewed()) {
                continue;
            }

            products.add(item);
        }

        return products;
    }
}
