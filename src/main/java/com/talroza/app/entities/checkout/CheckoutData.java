/*
 * Carries one checkout's customer contacts, address, cart, delivery, payment, pickup point, order
 * comment and gift certificate from the checkout screens to CheckoutDataWrapper, which reads it to
 * build the order request. All values except the advertising id are fixed at construction. The
 * advertising id is attached afterwards through setAid. The getters hand back the stored
 * references, so changes made to a returned Address or Cart show up in this object too.
 */
package com.talroza.app.entities.checkout;

import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.Payment;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app_v2.entities.advertising.AdvertisingId;

public class CheckoutData {
    private String userId;
    private String email;
    private String firstName;
    private String lastName;
    private String middleName;
    private String phone;
    /**
     * CheckoutDataWrapper overwrites the text of this same Address instance with the pickup
     * point's address when a pickup point is set.
     */
    private Address address;
    private Cart cart;
    private Delivery delivery;
    private Payment payment;
    private PickupPoint pickupPoint;
    private String commentToOrder;
    /**
     * A single code held as text; the wrapper sends it as a one-element list, and only when it is
     * non-null and non-empty.
     */
    private String giftCertificate;
    /**
     * Not a constructor argument, so it stays null until setAid is called; the wrapper then sends
     * a null app source.
     */
    private AdvertisingId aid;

    /**
     * Stores every argument as given, with no null checks; the wrapper later dereferences cart
     * always and address whenever pickupPoint is non-null.
     */
    public CheckoutData(String userId, String email, String firstName, String lastName, String middleName, String phone,
                        Address address, Cart cart, Delivery delivery, Payment payment, PickupPoint pickupPoint,
                        String commentToOrder, String giftCertificate) {
        this.userId = userId;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.phone = phone;
        this.address = address;
        this.cart = cart;
        this.delivery = delivery;
        this.payment = payment;
        this.pickupPoint = pickupPoint;
        this.commentToOrder = commentToOrder;
        this.giftCertificate = giftCertificate;
    }

    /**
     * The only setter; call it before the wrapper builds the request, or the advertising id is
     * left out.
     */
    public void setAid(AdvertisingId aid) {
        this.aid = aid;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getPhone() {
        return phone;
    }

    public Address getAddress() {
        return address;
    }

    public Cart getCart() {
        return cart;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public Payment getPayment() {
        return payment;
    }

    public PickupPoint getPickupPoint() {
        return pickupPoint;
    }

    public String getCommentToOrder() {
        return commentToOrder;
    }

    public AdvertisingId getAid() {
        return aid;
    }

    public String getGiftCertificate() {
        return giftCertificate;
    }
}
