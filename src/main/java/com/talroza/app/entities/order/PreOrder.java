/*
 * Builds an order request body from cart rows stored in Realm. The constructor copies each
 * CartItemRealm's product type, design, size, color, count and type into a new CartItem and keeps
 * the given address. The user id stays 0 until setUser_id is called, and pickup-point merging
 * defaults to true.
 */
package com.talroza.app.entities.order;

import com.talroza.app.entities.CartItem;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class PreOrder {
    private int user_id;

    private List<CartItem> cart = new ArrayList<>();

    private Address address;

    private boolean is_merge_pickup_points = true;

    /**
     * Copies the rows in list order, so the cart keeps the source order. An empty list gives an
     * empty cart, and a null list throws NullPointerException at size().
     */
    public PreOrder(List<CartItemRealm> cartItems, Address address) {
        for (int i = 0; i < cartItems.size(); i++) {
            CartItemRealm cartItemRealm = cartItems.get(i);
            CartItem cartItem = new CartItem();
            cartItem.setProductType(cartItemRealm.getProduct_type());
            cartItem.setDesign(cartItemRealm.getDesign());
            cartItem.setSize(cartItemRealm.getSize());
            cartItem.setColor(cartItemRealm.getColor());
            cartItem.setCount(cartItemRealm.getCount());
            cartItem.setType(cartItemRealm.getType());
            this.cart.add(cartItem);
        }
        this.address = address;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public List<CartItem> getCart() {
        return cart;
    }

    public void setCart(List<CartItem> cart) {
        this.cart = cart;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public boolean is_merge_pickup_points() {
        return is_merge_pickup_points;
    }

    public void setIs_merge_pickup_points(boolean is_merge_pickup_points) {
        this.is_merge_pickup_points = is_merge_pickup_points;
    }

}
