/*
 * Gson model of a full cart response: cart id, order and discount sums, promocode, storage flag,
 * applied discounts, line items and the promocode description. Wrapper-typed and object fields are
 * null when their key is absent.
 */
package com.talroza.app.entities.cart.server_cart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FullInfoAboutItemsInCart {

    private String id;
    @SerializedName("order_sum")
    private Integer orderSum;
    @SerializedName("discount_sum")
    private Integer discountSum;
    private String promocode;
    private Boolean onStorage;
    /**
     * onStorage and appliedDiscounts have no SerializedName, so Gson matches them by their exact
     * field names.
     */
    private Discounts appliedDiscounts;
    private List<FullInfoAboutItemInCart> items;
    @SerializedName("promocode_description")
    private PromocodeDescription promocodeDescription;

    public String getId() {
        return id;
    }

    public Integer getOrderSum() {
        return orderSum;
    }

    public Integer getDiscountSum() {
        return discountSum;
    }

    public String getPromocode() {
        return promocode;
    }

    public Boolean getOnStorage() {
        return onStorage;
    }

    public Discounts getAppliedDiscounts() {
        return appliedDiscounts;
    }

    public List<FullInfoAboutItemInCart> getItems() {
        return items;
    }

    public PromocodeDescription getPromocodeDescription() {
        return promocodeDescription;
    }
}
