/*
 * Gson-mapped data for a discounted cart. It holds two CartItem lists under the keys items and
 * cart, an order sum and a discount sum each with a currency variant, a promocodes flag, the
 * promocode string and the applied discounts. Fields without @SerializedName are matched by their
 * field names.
 */
package com.talroza.app.objects.promo_code;

import com.google.gson.annotations.SerializedName;
import com.talroza.app.entities.cart.server_cart.Discounts;

import java.util.List;

public class DiscountCart {

    private List<CartItem> items;
    /**
     * The sums are ints, so each defaults to 0 when its key is absent from the JSON.
     */
    @SerializedName("order_sum")
    private int orderSum;
    @SerializedName("order_sum_currency")
    private int orderSumCurrency;
    @SerializedName("discount_sum")
    private int discountSum;
    @SerializedName("discount_sum_currency")
    private int discountSumCurrency;
    /**
     * This is a primitive boolean, so it reads as false when the JSON omits the key.
     */
    private boolean promocodes;
    private List<CartItem> cart;
    private String promocode;
    /**
     * This class has only a getter for this field, so its value comes from deserialization or
     * stays null.
     */
    private Discounts appliedDiscounts;

    public List<CartItem> getItems() {
        return items;
    }

    public void setItems(List<CartItem> items) {
        this.items = items;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(int orderSum) {
        this.orderSum = orderSum;
    }

    public int getOrderSumCurrency() {
        return orderSumCurrency;
    }

    public void setOrderSumCurrency(int orderSumCurrency) {
        this.orderSumCurrency = orderSumCurrency;
    }

    public int getDiscountSum() {
        return discountSum;
    }

    public void setDiscountSum(int discountSum) {
        this.discountSum = discountSum;
    }

    public int getDiscountSumCurrency() {
        return discountSumCurrency;
    }

    public void setDiscountSumCurrency(int discountSumCurrency) {
        this.discountSumCurrency = discountSumCurrency;
    }

    public boolean isPromocodes() {
        return promocodes;
    }

    public void setPromocodes(boolean promocodes) {
        this.promocodes = promocodes;
    }

    public List<CartItem> getCart() {
        return cart;
    }

    public void setCart(List<CartItem> cart) {
        this.cart = cart;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public Discounts getAppliedDiscounts() {
        return appliedDiscounts;
    }
}
