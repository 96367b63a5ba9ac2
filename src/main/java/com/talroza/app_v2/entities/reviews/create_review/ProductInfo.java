package com.talroza.app_v2.entities.reviews.create_review;

import com.talroza.app.entities.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A review being written for one product of an order: the product, the mark, the comment and the
 * photos. It travels to the review screen as JSON.
 */
public class ProductInfo {

    private CartItem productCartItemInfo;
    private int productRatingValue;
    private OrderInfo orderInfo;
    private String comment;
    /**
     * Never null, and changed in place: the review screen adds and removes photos here.
     */
    private List<Photo> photos = new ArrayList<>();

    public CartItem getProductCartItemInfo() {
        return productCartItemInfo;
    }

    public void setProductCartItemInfo(CartItem productCartItemInfo) {
        this.productCartItemInfo = productCartItemInfo;
    }

    public int getProductRatingValue() {
        return productRatingValue;
    }

    public void setProductRatingValue(int productRatingValue) {
        this.productRatingValue = productRatingValue;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
