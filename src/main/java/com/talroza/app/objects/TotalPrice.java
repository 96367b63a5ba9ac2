/*
 * Plain holder for an order's price totals: the discounted total, the discount and a delivery
 * price.
 */
package com.talroza.app.objects;

public class TotalPrice {

    private int totalPriceWithDiscount;
    private int discount;
    /**
     * Unlike the two int fields, this is a boxed Integer, so it can be null when no delivery price
     * was set.
     */
    private Integer deliveryPrice;

    public int getTotalPriceWithDiscount() {
        return totalPriceWithDiscount;
    }

    public int getDiscount() {
        return discount;
    }

    public Integer getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setTotalPriceWithDiscount(int totalPriceWithDiscount) {
        this.totalPriceWithDiscount = totalPriceWithDiscount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDeliveryPrice(Integer deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }
}
