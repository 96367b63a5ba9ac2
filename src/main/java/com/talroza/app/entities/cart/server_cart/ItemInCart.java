package com.talroza.app.entities.cart.server_cart;

/**
 * A cart line as POST /cart/{id}/item and PUT /cart/{id}/item/{item_id} take and return it:
 * {id, amount, design, product, price, attributes: {type, color, size}}. product is the product
 * type key. id stays null for an item the server has not seen yet.
 */
public class ItemInCart {

    private Long id;
    private int amount;
    private int design;
    private String product;
    private Integer price;
    private ItemInCartAttributes attributes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getDesign() {
        return design;
    }

    public void setDesign(int design) {
        this.design = design;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public ItemInCartAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ItemInCartAttributes attributes) {
        this.attributes = attributes;
    }
}
