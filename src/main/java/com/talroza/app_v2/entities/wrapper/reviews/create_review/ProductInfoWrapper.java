/*
 * Shortcut getters that reach through product info into its nested order info and cart item info
 * to return the order id and the cart item id.
 */
package com.talroza.app_v2.entities.wrapper.reviews.create_review;

import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;

public class ProductInfoWrapper {

    private ProductInfo productInfo;

    public ProductInfoWrapper(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public int getOrderId() {
        return productInfo.getOrderInfo().getOrderId();
    }

    public long getCartItemId() {
        return productInfo.getProductCartItemInfo().getId();
    }

}
