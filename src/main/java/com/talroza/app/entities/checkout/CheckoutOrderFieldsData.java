/*
 * Holds the editable state of the checkout order form: the selected delivery, production time,
 * payment, region type, order options, pickup point and cart, plus one CheckoutOrderField per
 * input. The scalar selections start null except the gift certificate and are replaced through
 * plain setters, with no validation. The input field objects are final and created once, so every
 * getter returns the same instance and callers read and change those fields in place instead of
 * replacing them.
 */
package com.talroza.app.entities.checkout;

import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.cart.GiftCertificate;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.OrderOptions;
import com.talroza.app.entities.order.Payment;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.order.ProductionTime;

public class CheckoutOrderFieldsData {

    private String userId;
    private Delivery delivery;
    private ProductionTime productionTime;
    private Payment payment;
    /**
     * Free text set by callers; nothing here checks it against any list of region types.
     */
    private String regionType;
    private OrderOptions orderOptions;
    private PickupPoint pickupPoint;
    private Cart cart;
    /**
     * Starts as a fresh non-null instance so callers can read it before any is chosen;
     * setGiftCertificate can still replace it with null.
     */
    private GiftCertificate giftCertificate = new GiftCertificate();

    /**
     * Final and created once per form, so the getters always return the same object and edits made
     * through it persist for the life of this instance.
     */
    private final CheckoutOrderField emailField = new CheckoutOrderField();
    private final CheckoutOrderField userFirstNameField = new CheckoutOrderField();
    private final CheckoutOrderField userLastNameField = new CheckoutOrderField();
    private final CheckoutOrderField userMiddleNameField = new CheckoutOrderField();
    private final CheckoutOrderField phoneField = new CheckoutOrderField();
    private final CheckoutOrderField countryNameField = new CheckoutOrderField();
    private final CheckoutOrderField cityNameField = new CheckoutOrderField();
    private final CheckoutOrderField regionNameField = new CheckoutOrderField();
    private final CheckoutOrderField postCodeField = new CheckoutOrderField();
    private final CheckoutOrderField destinationAddressField = new CheckoutOrderField();
    private final CheckoutOrderField commentToOrderField = new CheckoutOrderField();

    public String getRegionType() {
        return regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public PickupPoint getPickupPoint() {
        return pickupPoint;
    }

    public void setPickupPoint(PickupPoint pickupPoint) {
        this.pickupPoint = pickupPoint;
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public GiftCertificate getGiftCertificate() {
        return giftCertificate;
    }

    /**
     * Replaces the default instance; passing null makes getGiftCertificate return null.
     */
    public void setGiftCertificate(GiftCertificate giftCertificate) {
        this.giftCertificate = giftCertificate;
    }

    /**
     * Returns the same CheckoutOrderField each time; there is no setter, so update its contents
     * rather than trying to swap it.
     */
    public CheckoutOrderField getEmailField() {
        return emailField;
    }

    public CheckoutOrderField getUserFirstNameField() {
        return userFirstNameField;
    }

    public CheckoutOrderField getUserLastNameField() {
        return userLastNameField;
    }

    public CheckoutOrderField getUserMiddleNameField() {
        return userMiddleNameField;
    }

    public CheckoutOrderField getPhoneField() {
        return phoneField;
    }

    public CheckoutOrderField getCountryNameField() {
        return countryNameField;
    }

    public CheckoutOrderField getCityNameField() {
        return cityNameField;
    }

    public CheckoutOrderField getRegionNameField() {
        return regionNameField;
    }

    public CheckoutOrderField getPostCodeField() {
        return postCodeField;
    }

    public CheckoutOrderField getDestinationAddressField() {
        return destinationAddressField;
    }

    public CheckoutOrderField getCommentToOrderField() {
        return commentToOrderField;
    }

    /**
     * Stored as given; no other state here changes when the options change.
     */
    public void setOrderOptions(OrderOptions orderOptions) {
        this.orderOptions = orderOptions;
    }

    public OrderOptions getOrderOptions() {
        return orderOptions;
    }

    public ProductionTime getProductionTime() {
        return productionTime;
    }

    public void setProductionTime(ProductionTime productionTime) {
        this.productionTime = productionTime;
    }
}
