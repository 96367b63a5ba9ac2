/*
 * Reads checkout form state from one CheckoutOrderFieldsData and turns it into validation results,
 * prices, allowed payments and the final CheckoutData. Field getters pass through each form
 * field's value or error text. The contains...Error checks treat any non-empty error text as a
 * failure. Payment filtering and the delivery price both prefer the selected pickup point over the
 * delivery, and getCheckoutData gathers the same getters into one object.
 */
package com.talroza.app.entities.wrapper.checkout;

import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.cart.GiftCertificate;
import com.talroza.app.entities.cart.Promocode;
import com.talroza.app.entities.checkout.CheckoutData;
import com.talroza.app.entities.checkout.CheckoutOrderFieldsData;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.OrderOptions;
import com.talroza.app.entities.order.Payment;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.wrapper.order.DeliveryWrapper;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class CheckoutOrderFieldsDataWrapper {

	private CheckoutOrderFieldsData checkoutOrderFieldsData;

	public CheckoutOrderFieldsDataWrapper(CheckoutOrderFieldsData checkoutOrderFieldsData) {
		this.checkoutOrderFieldsData = checkoutOrderFieldsData;
	}

	/**
	 * Builds a new Address on each call; the region type comes straight from the data, while the
	 * other parts come from form field values.
	 */
	public Address getAddress() {
		final Address address = new Address();
		address.setCountry(getCountryName());
		address.setCity(getCityName());
		address.setRegion_type(checkoutOrderFieldsData.getRegionType());
		address.setRegion(getRegionName());
		address.setPostcode(getPostCode());
		address.setAddress(getDestinationAddress());
		return address;
	}

	/**
	 * Each getter from here reads the current value of one form field held by the data; the
	 * matching ...Error getters below read that field's error text instead.
	 */
	public String getCityName() {
		return checkoutOrderFieldsData.getCityNameField().getValue();
	}

	public String getRegionName() {
		return checkoutOrderFieldsData.getRegionNameField().getValue();
	}

	public String getDestinationAddress() {
		return checkoutOrderFieldsData.getDestinationAddressField().getValue();
	}

	public String getPostCode() {
		return checkoutOrderFieldsData.getPostCodeField().getValue();
	}

	public String getCountryName() {
		return checkoutOrderFieldsData.getCountryNameField().getValue();
	}

	public String getEmail() {
		return checkoutOrderFieldsData.getEmailField().getValue();
	}

	public String getPhoneNumber() {
		return checkoutOrderFieldsData.getPhoneField().getValue();
	}

	public String getUserName() {
		// Joins last, first and middle name with single spaces and turns a null part into an empty
		// string, so both spaces always remain: only a first name "Ann" gives " Ann ".
		return Objects.toString(getUserLastName(), "") + " " + Objects.toString(getUserFirstName(), "") + " " + Objects.toString(getUserMiddleName(), "");
	}

	public String getUserFirstName() {
		return checkoutOrderFieldsData.getUserFirstNameField().getValue();
	}

	public String getUserLastName() {
		return checkoutOrderFieldsData.getUserLastNameField().getValue();
	}

	public String getUserMiddleName() {
		return checkoutOrderFieldsData.getUserMiddleNameField().getValue();
	}

	public String getPhoneNumberError() {
		return checkoutOrderFieldsData.getPhoneField().getError();
	}

	public String getEmailError() {
		return checkoutOrderFieldsData.getEmailField().getError();
	}

	public String getUserFirstNameError() {
		return checkoutOrderFieldsData.getUserFirstNameField().getError();
	}

	public String getUserLastNameError() {
		return checkoutOrderFieldsData.getUserLastNameField().getError();
	}

	public String getUserMiddleNameError() {
		return checkoutOrderFieldsData.getUserMiddleNameField().getError();
	}

	public String getCityNameError() {
		return checkoutOrderFieldsData.getCityNameField().getError();
	}

	public String getRegionNameError() {
		return checkoutOrderFieldsData.getRegionNameField().getError();
	}

	public String getPostCodeNameError() {
		return checkoutOrderFieldsData.getPostCodeField().getError();
	}

	public String getDestinationAddressError() {
		return checkoutOrderFieldsData.getDestinationAddressField().getError();
	}

	/**
	 * Stops at the first failing check; the order only decides which getters run, not the result.
	 */
	public boolean containsErrors() {
		if (containsPhoneNumberError()) return true;
		if (containsEmailError()) return true;
		if (containsUserNameError()) return true;
		if (containsCityNameError()) return true;
		if (containsRegionNameError()) return true;
		if (containsPostCodeError()) return true;
		if (containsDestinationAddressError()) return true;
		if (containsDeliveryMethodError()) return true;
		if (containsPaymentMethodError()) return true;

		return false;
	}

	public boolean containsUserNameError() {
		return containsUserFirstNameError() || containsUserLastNameError() || containsUserMiddleNameError();
	}

	public boolean containsUserFirstNameError() {
		return !TextUtils.isEmpty(getUserFirstNameError());
	}

	public boolean containsUserLastNameError() {
		return !TextUtils.isEmpty(getUserLastNameError());
	}

	public boolean containsUserMiddleNameError() {
		return !TextUtils.isEmpty(getUserMiddleNameError());
	}

	public boolean containsEmailError() {
		return !TextUtils.isEmpty(getEmailError());
	}

	public boolean containsPhoneNumberError() {
		return !TextUtils.isEmpty(getPhoneNumberError());
	}

	public boolean containsCityNameError() {
		return !TextUtils.isEmpty(getCityNameError());
	}

	public boolean containsRegionNameError() {
		return !TextUtils.isEmpty(getRegionNameError());
	}

	public boolean containsPostCodeError() {
		return !TextUtils.isEmpty(getPostCodeNameError());
	}

	public boolean containsDestinationAddressError() {
		return !TextUtils.isEmpty(getDestinationAddressError());
	}

	/**
	 * Reports an error when order options are loaded and no delivery is chosen, or a pickup delivery
	 * without its pickup point. With no order options, a missing delivery is not an error.
	 */
	public boolean containsDeliveryMethodError() {
		boolean orderOptionsIsNotAvailable = checkoutOrderFieldsData.getOrderOptions() == null;
		Delivery delivery = checkoutOrderFieldsData.getDelivery();

		DeliveryWrapper deliveryWrapper = new DeliveryWrapper(delivery);

		// With options loaded, a null delivery or a pickup delivery lacking a point makes
		// pickupOrOtherDelivery false and the method true; a non-pickup delivery, or a pickup with
		// a point, makes it true and the result false.
		boolean pickupDeliveryWithoutPickupPoint =
				deliveryWrapper.isPickup() && checkoutOrderFieldsData.getPickupPoint() == null;
		boolean pickupOrOtherDelivery = !pickupDeliveryWithoutPickupPoint && delivery != null;

		return !orderOptionsIsNotAvailable && !pickupOrOtherDelivery;
	}

	public boolean containsPaymentMethodError() {
		// A payment is required only once a delivery is chosen; with no delivery this check never
		// reports an error.
		boolean waypoint = checkoutOrderFieldsData.getDelivery() == null;
		boolean payment = checkoutOrderFieldsData.getPayment() == null;
		return !waypoint && payment;
	}

	/**
	 * Reads the cart without a null check, so the data must hold a cart here, as it must for
	 * getCartTotalPrice and getPromoCode.
	 */
	public List<CartItemRealm> getCartItems() {
		return checkoutOrderFieldsData.getCart().getItemsInCart();
	}

	/**
	 * A selected pickup point's cost takes precedence over the delivery's cost; with neither
	 * selected the price is 0.
	 */
	public int getDeliveryPrice() {
		PickupPoint pickupPoint = checkoutOrderFieldsData.getPickupPoint();
		if (pickupPoint != null) {
			return pickupPoint.getCost();
		}

		Delivery delivery = checkoutOrderFieldsData.getDelivery();
		if (delivery != null) {
			return delivery.getCost();
		}

		return 0;
	}

	public int getCartTotalPrice() {
		return checkoutOrderFieldsData.getCart().getTotalPrice().getTotalPriceWithDiscount();
	}

	/**
	 * Keeps the order of the options' payment list and drops any payment whose id is not allowed:
	 * payments with ids 1, 2, 3 and allowed ids {3, 1} give [1, 3]. An empty payment list or an
	 * empty allowed set gives a new empty list.
	 */
	public List<Payment> getAllowedPayments() {
		List<Payment> payments = getPayments();
		Set<Integer> allowedPaymentsIds = getAllowedPaymentIdentifiers();

		if (payments.isEmpty() || allowedPaymentsIds.isEmpty()) {
			return new ArrayList<>();
		}

		List<Payment> allowedPayments = new ArrayList<>(allowedPaymentsIds.size());
		for (int i = 0, size = payments.size(); i < size; i++) {
			final Payment payment = payments.get(i);
			if (allowedPaymentsIds.contains(payment.getId())) {
				allowedPayments.add(payment);
			}
		}

		return allowedPayments;
	}

	/**
	 * Returns the first allowed payment in the options' order, or null when none is allowed.
	 */
	public Payment getFirstAvailablePayment() {
		List<Payment> payments = getAllowedPayments();
		return payments.isEmpty() ? null : payments.get(0);
	}

	/**
	 * Never returns null: missing order options and a null delivery list both give a new empty
	 * list.
	 */
	public List<Delivery> getDeliveries() {
		OrderOptions orderOptions = checkoutOrderFieldsData.getOrderOptions();
		if (orderOptions == null) {
			return new ArrayList<>();
		}

		List<Delivery> deliveries = orderOptions.getDeliveries();
		return deliveries == null ? new ArrayList<>() : deliveries;
	}

	public CheckoutData getCheckoutData() {
		String userId = checkoutOrderFieldsData.getUserId();
		String email = getEmail();
		String firstName = getUserFirstName();
		String lastName = getUserLastName();
		String middleName = getUserMiddleName();
		String phoneNumber = getPhoneNumber();
		Address address = getAddress();
		Cart cart = checkoutOrderFieldsData.getCart();
		Delivery delivery = checkoutOrderFieldsData.getDelivery();
		Payment payment = checkoutOrderFieldsData.getPayment();
		PickupPoint pickupPoint = checkoutOrderFieldsData.getPickupPoint();

		// Only an applied certificate's value is passed on, so an entered but unapplied
		// certificate is sent as null; this expects getGiftCertificate() to return an object.
		GiftCertificate giftCertificate = getGiftCertificate();
		String giftCertificateValue = isGiftCertificateApplied()
				? giftCertificate.getValue()
				: null;

		String commentToOrder = getCommentToOrder();
		return new CheckoutData(userId, email, firstName, lastName, middleName, phoneNumber,
				address, cart, delivery, payment, pickupPoint, commentToOrder, giftCertificateValue);
	}

	public Promocode getPromoCode() {
		return checkoutOrderFieldsData.getCart().getPromocode();
	}

	public boolean hasPromoCode() {
		Promocode promoCode = getPromoCode();
		// A promo code object with an empty value counts as no promo code.
		return promoCode != null && !TextUtils.isEmpty(promoCode.getValue());
	}

	public boolean isPromocodeGiftCertificate() {
		Promocode promoCode = getPromoCode();
		return promoCode != null && promoCode.isGiftCode();
	}

	public GiftCertificate getGiftCertificate() {
		return checkoutOrderFieldsData.getGiftCertificate();
	}

	/**
	 * Uses the gift certificate directly, so the data must hold one, as it must for
	 * getGiftCertificateDiscount.
	 */
	public boolean isGiftCertificateApplied() {
		return getGiftCertificate().isApplied();
	}

	public int getGiftCertificateDiscount() {
		return getGiftCertificate().getDiscount();
	}

	private List<Payment> getPayments() {
		OrderOptions orderOptions = checkoutOrderFieldsData.getOrderOptions();
		if (orderOptions == null) {
			return new ArrayList<>();
		}
		return orderOptions.getPayments();
	}

	/**
	 * The pickup point's allowed ids take precedence over the delivery's; copying them into a
	 * HashSet collapses duplicates and gives fast lookups in getAllowedPayments. With neither
	 * selected the set is empty, so no payment is allowed.
	 */
	private Set<Integer> getAllowedPaymentIdentifiers() {
		PickupPoint pickupPoint = checkoutOrderFieldsData.getPickupPoint();
		if (pickupPoint != null) {
			return new HashSet<>(pickupPoint.getAllowedPayments());
		}

		Delivery delivery = checkoutOrderFieldsData.getDelivery();
		if (delivery != null) {
			return new HashSet<>(delivery.getAllowed_payments());
		}

		return new HashSet<>();
	}

	private String getCommentToOrder() {
		return checkoutOrderFieldsData.getCommentToOrderField().getValue();
	}
}
