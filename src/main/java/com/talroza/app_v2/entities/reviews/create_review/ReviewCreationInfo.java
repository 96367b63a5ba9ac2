package com.talroza.app_v2.entities.reviews.create_review;

import com.talroza.app.entities.CartItem;

import java.util.List;

/**
 * An order and the products of it still waiting for a review. The list is the caller's, and is
 * changed in place as products are rated or skipped.
 */
public class ReviewCreationInfo {

    private final OrderInfo orderInfo;
    private final List<CartItem> productsForReview;

    public ReviewCreationInfo(OrderInfo orderInfo, List<CartItem> productsForReview) {
        this.orderInfo = orderInfo;
        this.productsForReview = productsForReview;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<CartItem> getProductsForReview() {
        return productsForReview;
    }
}
