/*
 * Wraps Crashlytics for exception reporting and for collecting breadcrumbs about a checkout's cart
 * and address. Callers first record cart items and the address into a shared static list of
 * formatted strings. If a delivery turns out null, logNullDeliveryException replays those strings
 * as Crashlytics logs and then records an exception, so the breadcrumbs travel with that report.
 * The list is cleared only at the start of the next collection, so a second null-delivery report
 * resends the same data.
 */
package com.talroza.app_v2.utils.logger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talroza.app.entities.order.Address;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class CrashlyticsLogger {
    private CrashlyticsLogger() { }

    private static List<String> messagesForCheckingDeliveries = new LinkedList<>();

    // Накопленные данные отправляются в logNullDeliveryException
    public static void logDataForDeliveries(final List<CartItemRealm> cartItems, final Address address) {
        // Clearing first keeps one checkout's data from mixing with an earlier one's.
        messagesForCheckingDeliveries.clear();
        logDataForDeliveries(cartItems);
        logDataForDeliveries(address);
    }

    public static void logNullDeliveryException() {
        // The logs must be written before recordException to be attached to this non-fatal event.
        sendLoggedDataForDeliveries();
        logException(new IllegalArgumentException("Delivery is null!"));
    }

    public static void logException(final Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    private static void logDataForDeliveries(final List<CartItemRealm> cartItems) {
        // A null or empty list adds nothing, not even the Begin and End markers.
        if (cartItems == null || cartItems.isEmpty()) {
            return;
        }
        logDataForDeliveries("Begin cartItems");
        for (final CartItemRealm cartItem : cartItems) {
            logDataForDeliveries(cartItem);
        }
        logDataForDeliveries("End cartItems");
    }

    private static void logDataForDeliveries(final CartItemRealm cartItem) {
        if (cartItem == null) {
            return;
        }
        final long id = cartItem.getId();
        final int design = cartItem.getDesign();
        final String productType = cartItem.getProduct_type();
        final String size = cartItem.getSize();
        final String color = cartItem.getColor();
        // Each item becomes one entry such as "[id: 5, design: 12, productType: ..., size: ...,
        // color: ...] ". Locale.ENGLISH keeps the numbers in ASCII digits.
        logDataForDeliveries(String.format(Locale.ENGLISH,
            "[id: %d, design: %d, productType: %s, size: %s, color: %s] ",
            id, design, productType, size, color));
    }

    private static void logDataForDeliveries(final Address address) {
        if (address == null) {
            return;
        }
        logDataForDeliveries(String.format("country: %s, city: %s, region:%s, regionType: %s, postcode: %s, " +
                "address: %s",
            address.getCountry(), address.getCity(), address.getRegion(), address.getRegion_type(), address.getPostcode(),
            address.getAddress()));
    }

    private static void logDataForDeliveries(final String message) {
        messagesForCheckingDeliveries.add(message);
    }

    private static void sendLoggedDataForDeliveries() {
        for (final String aMessagesForCheckingDeliveryAddress : messagesForCheckingDeliveries) {
            FirebaseCrashlytics.getInstance().log(aMessagesForCheckingDeliveryAddress);
        }
    }
}
