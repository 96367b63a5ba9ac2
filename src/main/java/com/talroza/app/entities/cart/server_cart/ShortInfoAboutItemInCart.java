/*
 * Describes one cart line in compact form: type, product, color and size keys, price, discount,
 * quantity and design. SerializedName maps the fields to the JSON keys product_tkey, color_tkey,
 * size_tkey, item_discount, qty and article. Each field has a setter and a getter, and the names
 * apply both when Gson reads and when it writes.
 */
package com.talroza.app.entities.cart.server_cart;

import com.google.gson.annotations.SerializedName;

public class ShortInfoAboutItemInCart {

    private String type;
    @SerializedName("product_tkey")
    private String productType;
    @SerializedName("color_tkey")
    private String colorAlias;
    @SerializedName("size_tkey")
    private String sizeAlias;
    /**
     * Price and discount are Integer, so they can be null, and Gson's default writer leaves null
     * fields out. Quantity and designId are int and default to 0.
     */
    private Integer price;
    @SerializedName("item_discount")
    private Integer discount;
    @SerializedName("qty")
    private int quantity;
    /**
     * The design id travels under the JSON key article, not under a name like its own.
     */
    @SerializedName("article")
    private int designId;

    public void setType(String type) {
        this.type = type;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setDesignId(int designId) {
        this.designId = designId;
    }

    public void setColorAlias(String colorAlias) {
        this.colorAlias = colorAlias;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSizeAlias(String sizeAlias) {
        this.sizeAlias = sizeAlias;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getDiscount() {
        return discount;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getDesignId() {
        return designId;
    }

    public String getColorAlias() {
        return colorAlias;
    }

    public String getProductType() {
        return productType;
    }

    public String getSizeAlias() {
        return sizeAlias;
    }

    public String getType() {
        return type;
    }
}
