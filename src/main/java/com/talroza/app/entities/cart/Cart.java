/*
 * Holds the local cart: an id, stored cart items, a total price, a promocode and a wholesale flag.
 * The getters for items, total price and promocode create an empty object on first use and keep
 * it. Because of this, callers never get null from them, even after a setter was given null. The
 * item count is summed from the items.
 */
package com.talroza.app.entities.cart;

import com.talroza.app.objects.TotalPrice;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.ArrayList;
import java.util.List;

public class Cart {

    private String id;
    private List<CartItemRealm> itemsInCart;
    private TotalPrice totalPrice;
    private Promocode promocode;
    private boolean isWholesaleApplied;

    public Cart() {

    }

    public TotalPrice getTotalPrice() {
        if (totalPrice == null){
            totalPrice = new TotalPrice();
        }
        return totalPrice;
    }

    public void setTotalPrice(TotalPrice totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<CartItemRealm> getItemsInCart() {
        if (itemsInCart == null){
            itemsInCart = new ArrayList<>();
        }
        return itemsInCart;
    }

    public void setItemsInCart(List<CartItemRealm> itemsInCart) {
        this.itemsInCart = itemsInCart;
    }

    public Promocode getPromocode() {
        if (promocode == null){
            promocode = new Promocode();
        }
        return promocode;
    }

    public void setPromocode(Promocode promocode) {
        this.promocode = promocode;
    }

    /**
     * Sums each entry's count instead of counting entries, so two entries with counts 2 and 3 give
     * 5.
     */
    public int getCountItemsInCart() {
        int commonCount = 0;
        for (CartItemRealm item : getItemsInCart()){
            commonCount += item.getCount();
        }
        return commonCount;
    }

    /**
     * getItemsInCart never returns null, so this is true exactly when the list has no entries.
     */
    public boolean isCartEmpty(){
        return getItemsInCart() == null || getItemsInCart().isEmpty();
    }

    public boolean isWholesaleApplied() {
        return isWholesaleApplied;
    }

    public void setWholesaleApplied(boolean wholesaleApplied) {
        isWholesaleApplied = wholesaleApplied;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
