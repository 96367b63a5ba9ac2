package com.talroza.app.entities;

import com.google.gson.annotations.SerializedName;
import com.talroza.app.entities.store.StoreSide;

import java.io.Serializable;
import java.util.List;

/**
 * An item of an order as the order endpoints send and return it: the cart of POST /orders and
 * POST /order/options, the answer of POST /order/item/check-storage, Order.cart, and the
 * constructor price request (POST /pricing/constructor). Not the discount item of
 * objects.promo_code.CartItem.
 * <p>
 * The keys of this JSON cannot be seen in the code apart from product_type, design_token and
 * print_fields (ProductDesignWithSvgPrints and the price request use them). The others follow the
 * snake_case of the neighbouring entities: in_stock, is_reviewed, size_name, color_name,
 * main_side_position. Serializable because Order, which holds a list of them, is.
 */
public class CartItem implements Serializable {
    private static final long serialVersionUID = 0L;

    private long id;
    private String title;
    @SerializedName("product_type")
    private String productType;
    /**
     * Primitive: callers compare designs with ==.
     */
    private int design;
    private String size;
    @SerializedName("size_name")
    private String sizeName;
    private String color;
    @SerializedName("color_name")
    private String colorName;
    private int count;
    private int price;
    /**
     * "constructor" for a designed product, else null.
     */
    private String type;
    @SerializedName("in_stock")
    private boolean inStock;
    /**
     * Set on the app side when the item is in stock, but not in the count asked for.
     */
    private boolean quantityUnavailable;
    private List<StoreSide> sides;
    @SerializedName("main_side_position")
    private Integer mainSidePosition;
    @SerializedName("is_reviewed")
    private boolean isReviewed;
    @SerializedName("design_token")
    private String designToken;
    /**
     * The sides to print, "front" and/or "back".
     */
    private List<String> print_fields;

    public CartItem() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getDesign() {
        return design;
    }

    public void setDesign(int design) {
        this.design = design;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPrice() {
        return price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public boolean isQuantityUnavailable() {
        return quantityUnavailable;
    }

    public void setQuantityUnavailable(boolean quantityUnavailable) {
        this.quantityUnavailable = quantityUnavailable;
    }

    public List<StoreSide> getSides() {
        return sides;
    }

    public Integer getMainSidePosition() {
        return mainSidePosition;
    }

    public boolean isReviewed() {
        return isReviewed;
    }

    public void setDesignToken(String designToken) {
        this.designToken = designToken;
    }

    public void setPrint_fields(List<String> print_fields) {
        this.print_fields = print_fields;
    }
}
