/*
 * Reports checkout and purchase events, sending each event to whichever trackers it needs. The
 * cart-stage and order-stage methods read their figures from the Cart or the CartItemRealm list
 * they are given and pass them to each tracker in turn.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.GAEvents;
import com.talroza.app.analytics.predict.PredictManager;
import com.talroza.app.analytics.screens.amplitude.CheckoutOrderScreenAmplitude;
import com.talroza.app.analytics.screens.app_metrica.CheckoutOrderAppMetrica;
import com.talroza.app.analytics.screens.apps_flyer.CheckoutOrderAppsFlyer;
import com.talroza.app.analytics.screens.firebase.CheckoutOrderFirebase;
import com.talroza.app.analytics.screens.mytracker.CheckoutOrderMyTracker;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.List;

public class CheckoutOrderAnalytics {

    public static void showScreen() {
        GAEvents.getInstance().showCheckoutOrder();
        CheckoutOrderAppMetrica.showScreen();
        CheckoutOrderScreenAmplitude.showScreen();
    }

    /**
     * Needs a non-null cart with a non-null total price, or the first line throws before any
     * tracker is called.
     */
    public static void startCheckout(Cart cart) {
        int sum = cart.getTotalPrice().getTotalPriceWithDiscount();
        int count = cart.getCountItemsInCart();

        // Firebase gets the item count and the discounted total, while GAEvents gets the item list
        // itself.
        CheckoutOrderFirebase.initiatedCheckout(count, sum);
        GAEvents.getInstance().sendCheckout(cart.getItemsInCart());
        CheckoutOrderAppsFlyer.sendCheckoutInitializationEvent();
        // The Companion call reaches static-like members of a Kotlin class from Java.
        CheckoutOrderMyTracker.Companion.sendCheckoutInitializationEvent();
    }

    public static void changeCountry() {
        CheckoutOrderAppMetrica.changeCountry();
    }

    public static void changeCity() {
        CheckoutOrderAppMetrica.changeCity();
    }

    public static void selectedDelivery(String option) {
        CheckoutOrderAppMetrica.selectedDelivery(option);
    }

    public static void selectedPayment(String option) {
        CheckoutOrderAppMetrica.selectedPayment(option);
    }

    /**
     * The order click goes to AppMetrica and Amplitude only.
     */
    public static void onCheckoutOrderClick() {
        CheckoutOrderAppMetrica.onCheckoutOrderClick();
        CheckoutOrderScreenAmplitude.checkoutOrderClick();
    }

    /**
     * Calls eight tracker methods in order. A throw from one skips the rest.
     */
    public static void orderIsProcessed(List<CartItemRealm> items, int orderId, int totalPrice, int totalQuantity) {
        CheckoutOrderFirebase.allPurchase(items);
        GAEvents.getInstance().sendPurchase(items, orderId, totalPrice, totalQuantity);
        GAEvents.getInstance().orderIsProcessed();
        // PredictManager takes the order id as a string, for example 1042 becomes "1042".
        PredictManager.sendPurchase(items, String.valueOf(orderId));
        // AppMetrica gets two events: a summary with id and total, then a purchase event with the
        // items.
        CheckoutOrderAppMetrica.orderIsProcessed(orderId, totalPrice);
        CheckoutOrderAppMetrica.sendPurchaseEvent(orderId, items);
        CheckoutOrderAppsFlyer.orderIsProcessed(orderId, items, totalPrice);
        CheckoutOrderMyTracker.Companion.orderIsProcessed(orderId, items, totalPrice);
    }

    public static void showCheckoutButton() {
        CheckoutOrderAppMetrica.showCheckoutButton();
    }
}
