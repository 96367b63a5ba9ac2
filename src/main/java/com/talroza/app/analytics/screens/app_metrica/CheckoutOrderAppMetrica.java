/*
 * Reports checkout-screen analytics to AppMetrica through static methods that pair SCREEN_NAME
 * with an action label and hand them to AppMetricaEvents helpers. Plain actions send a two-level
 * event, and choices such as delivery or payment build a third level with paramsForLevel3. Order
 * completion reports revenue plus two events. sendPurchaseEvent turns the cart into an e-commerce
 * purchase. The class keeps no mutable state, so callers just invoke the method that matches each
 * UI action.
 */
package com.talroza.app.analytics.screens.app_metrica;

import com.talroza.app.analytics.AppMetricaEvents;
import com.talroza.app.analytics.converters.app_metrica.AppMetricaECommerceEventBuilder;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.entities.wrapper.cart.CartItemRealmWrapper;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.ecommerce.ECommerceEvent;

import java.util.List;
import java.util.Map;

import static com.talroza.app.analytics.AppMetricaEvents.paramsForLevel3;
import static com.talroza.app.analytics.AppMetricaEvents.reportRevenue;
import static com.talroza.app.analytics.AppMetricaEvents.sendAppMetricaEvent;
import static com.talroza.app.analytics.AppMetricaEvents.sendAppMetricaEventEmptyObject;
import static com.talroza.app.analytics.AppMetricaEvents.showScreenAppMetrica;

public class CheckoutOrderAppMetrica {
    private final static String SCREEN_NAME = "Экран: Оформление заказа";
    /**
     * Prefixing SCREEN_NAME keeps this event name apart from the screen-view report, so showScreen
     * can send both without them merging.
     */
    private final static String POSTBACK_SCREEN_NAME = "postback " + SCREEN_NAME;
    private final static String SHOWING = "Показ";
    private final static String CLICK = "Тапы";
    private final static String CHECKOUT_CLICK = "Кнопка оформления";
    private final static String ORDER_IS_PROCESSED = "Заказ оформлен";
    private static final String CHANGE_COUNTRY = "Смена страны";
    private static final String CHANGE_CITY = "Смена города";
    private static final String CHANGE_DELIVERY = "Выбор доставки";
    private static final String CHANGE_PAYMENT = "Выбор оплаты";

    public static void showScreen() {
        showScreenAppMetrica(SCREEN_NAME);
        // Two reports go out per call: the screen view, then a standalone event named by
        // POSTBACK_SCREEN_NAME.
        sendAppMetricaEvent(POSTBACK_SCREEN_NAME);
    }

    public static void changeCountry() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, CHANGE_COUNTRY);
    }

    public static void changeCity() {
        AppMetricaEvents.sendAppMetricaEventEmptyObject(SCREEN_NAME, CHANGE_CITY);
    }

    public static void selectedDelivery(String deliveryName) {
        // The chosen delivery name becomes the nested value under CHANGE_DELIVERY, so each
        // distinct name shows up as its own branch; selectedPayment does the same with
        // CHANGE_PAYMENT.
        String paramsLevel3 = paramsForLevel3(CHANGE_DELIVERY, deliveryName);
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, paramsLevel3);
    }

    public static void selectedPayment(String paymentName) {
        String paramsLevel3 = paramsForLevel3(CHANGE_PAYMENT, paymentName);
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, paramsLevel3);
    }

    public static void onCheckoutOrderClick() {
        String paramsLevel3 = paramsForLevel3(CHECKOUT_CLICK, CLICK);
        sendAppMetricaEvent(SCREEN_NAME, paramsLevel3);
    }

    public static void orderIsProcessed(int orderId, int amount) {
        // The order id is passed as text, so order 1234 is reported as "1234" alongside the
        // amount.
        reportRevenue(amount, String.valueOf(orderId));
        sendAppMetricaEventEmptyObject(SCREEN_NAME, ORDER_IS_PROCESSED);
        // The same label is sent twice, once nested under the screen and once as a top-level
        // event, so the completion is counted in both places.
        sendAppMetricaEvent(ORDER_IS_PROCESSED);
    }

    public static void sendPurchaseEvent(int orderId, List<CartItemRealm> cartItemsJava) {
        // Each cart item adds its id, price, old price and count to the builder before the
        // purchase is built; an empty list adds nothing but still builds and reports a purchase
        // for orderId.
        AppMetricaECommerceEventBuilder appMetricaECommerceEventBuilder = AppMetricaECommerceEventBuilder.instance();

        for (CartItemRealm cartItem : cartItemsJava) {
            // The item id is read through CartItemRealmWrapper rather than directly from the realm
            // object.
            String itemId = new CartItemRealmWrapper(cartItem).getItemId();
            int price = cartItem.getPrice();
            int oldPrice = cartItem.getOldPrice();
            int count = cartItem.getCount();

            appMetricaECommerceEventBuilder.addCartItem(itemId, price, oldPrice, count);
        }

        ECommerceEvent completePurchaseEvent = appMetricaECommerceEventBuilder.buildPurchaseEvent(orderId);
        YandexMetrica.reportECommerce(completePurchaseEvent);
    }

    /**
     * AppMetrica. Показ кнопки оформления
     */
    public static void showCheckoutButton() {
        // The group is the same CHECKOUT_CLICK used by onCheckoutOrderClick, but the nested value
        // SHOWING in place of CLICK separates the button being shown from it being tapped.
        String paramsLevel3 = AppMetricaEvents.paramsForLevel3(CHECKOUT_CLICK, SHOWING);
        AppMetricaEvents.sendAppMetricaEvent(SCREEN_NAME, paramsLevel3);
    }
}
