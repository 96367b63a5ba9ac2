// Stand-in for Emarsys Predict's cart item: an item id, its price and a quantity.
package com.emarsys.predict;

public class CartItem {

    private final String itemId;
    private final double price;
    private final double quantity;

    public CartItem(String itemId, double price, double quantity) {
        this.itemId = itemId;
        this.price = price;
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return itemId + " " + price + " x " + quantity;
    }
}
