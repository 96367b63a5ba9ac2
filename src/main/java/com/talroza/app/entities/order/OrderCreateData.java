/*
 * Request body for creating an order: user, cart, promo code, certificates, payment alias,
 * delivery string, pickup point, receiver, client and partner. setCart turns stored CartItemRealm
 * rows into plain CartItem objects, copying product type, design, size, color and count and
 * deriving a type string. The snake_case field names match the serialized keys, while most
 * accessors use camel case.
 */
package com.talroza.app.entities.order;

import com.talroza.app.entities.CartItem;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.ArrayList;
import java.util.List;

public class OrderCreateData {

    private String user_id;
    private List<CartItem> cart;
    private String promo_code;
    private List<String> certificates;
    private String payment_alias;
    private String delivery;
    /**
     * Boxed Long, so null can stand for no pickup point chosen.
     */
    private Long pickup_point_id;
    private OrderReceiver receiver;
    private Client client;
    private Partner partner;

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public List<CartItem> getCart() {
        return cart;
    }

    /**
     * Builds a new list on every call and replaces any earlier cart. It takes CartItemRealm but
     * stores CartItem, so getCart never returns the list passed in; a null list throws.
     */
    public void setCart(List<CartItemRealm> cartItems) {

        cart = new ArrayList<>();

        for (CartItemRealm cartItemRealm : cartItems) {
            CartItem c = new CartItem();

            c.setProductType(cartItemRealm.getProduct_type());
            c.setDesign(cartItemRealm.getDesign());
            c.setSize(cartItemRealm.getSize());
            c.setColor(cartItemRealm.getColor());
            c.setCount(cartItemRealm.getCount());

            // A designer type of exactly 2 sets the type to "constructor"; any other value, such
            // as 1, leaves it null.
            c.setType(cartItemRealm.getDesignerType() == 2 ? "constructor" : null);

            cart.add(c);
        }
    }

    public String getPromoCode() {
        return promo_code;
    }

    public void setPromoCode(String promoCode) {
        this.promo_code = promoCode;
    }

    /**
     * There is no matching getter; certificates are only read through serialization.
     */
    public void setCertificates(List<String> certificates) {
        this.certificates = certificates;
    }

    public String getPaymentAlias() {
        return payment_alias;
    }

    public void setPaymentAlias(String paymentAlias) {
        this.payment_alias = paymentAlias;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public OrderReceiver getReceiver() {
        return receiver;
    }

    public void setReceiver(OrderReceiver receiver) {
        this.receiver = receiver;
    }


    /**
     * Keeps the snake_case name of its field, unlike the other setters.
     */
    public void setPickup_point_id(Long delivery_point_id) {
        this.pickup_point_id = delivery_point_id;
    }

    public Long getPickup_point_id() {
        return pickup_point_id;
    }

    public Partner getPartner() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
