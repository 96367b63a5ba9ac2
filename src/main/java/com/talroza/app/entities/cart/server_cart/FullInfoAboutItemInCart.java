/*
 * Gson model of one cart line inside FullInfoAboutItemsInCart: id, amount, title, prices, storage
 * flag, timestamps, design, product, attributes and printed sides. Boxed fields stay null when
 * their key is missing, while is_fullprint defaults to false.
 */
package com.talroza.app.entities.cart.server_cart;

import com.google.gson.annotations.SerializedName;
import com.talroza.app.entities.store.StoreSide;

import java.util.List;

public class FullInfoAboutItemInCart {

    private Long id;
    private Integer amount;
    private String title;
    private Integer price;
    @SerializedName("old_price")
    private Integer oldPrice;
    private Boolean onStorage;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    private String design;
    private Product product;
    private ItemInCartAttributes attributes;
    private List<StoreSide> sides;
    @SerializedName("is_fullprint")
    private boolean isFullPrint;

    public Long getId() {
        return id;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getOldPrice() {
        return oldPrice;
    }

    public Boolean getOnStorage() {
        return onStorage;
    }

    /**
     * Parses the design string as an int, so "42" gives 42. Null or non-numeric text throws
     * NumberFormatException.
     */
    public int getDesign() {
        return Integer.valueOf(design);
    }

    public Product getProduct() {
        return product;
    }

    public ItemInCartAttributes getAttributes() {
        return attributes;
    }

    public List<StoreSide> getSides() {
        return sides;
    }

    public boolean isFullPrint() {
        return isFullPrint;
    }
}
