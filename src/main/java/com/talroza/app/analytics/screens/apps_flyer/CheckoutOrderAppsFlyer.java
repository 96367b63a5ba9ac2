/*
 * Reports checkout progress to AppsFlyer. One call marks the start of checkout with the SDK's
 * standard initiated-checkout event. The other sends a custom order event carrying the receipt id,
 * the revenue, a fixed ruble currency code and the ids of the ordered items. Each cart item is
 * wrapped in CartItemRealmWrapper to read its id. The ids are sent as a single string for one item
 * or as a String array for several.
 */
package com.talroza.app.analytics.screens.apps_flyer;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.talroza.app.analytics.AppsFlyerEvents;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.entities.wrapper.cart.CartItemRealmWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CheckoutOrderAppsFlyer {
    private static final String ORDER_EVENT = "order_created_android";// This event is Revenue Event - sending totalSumm revenue
    private static final String CURRENCY_RUB = "RUB";

    /**
     * A fresh parameter map is built on every call, and totalSumm goes in unchanged as the
     * revenue. CONTENT_ID is put even for a null or empty cart, in which case its value is null.
     */
    public static void orderIsProcessed(int orderID, List<CartItemRealm> cartData, int totalSumm) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put(AFInAppEventParameterName.RECEIPT_ID, orderID);
        eventValues.put(AFInAppEventParameterName.REVENUE, totalSumm);
        eventValues.put(AFInAppEventParameterName.CURRENCY, CURRENCY_RUB);

        Object contentID = getCartDataForDispatchedEvent(cartData);// IDs of sold products
        eventValues.put(AFInAppEventParameterName.CONTENT_ID, contentID);

        AppsFlyerEvents.sendEvent(ORDER_EVENT, eventValues);
    }

    public static void sendCheckoutInitializationEvent(){
        AppsFlyerEvents.sendEvent(AFInAppEventType.INITIATED_CHECKOUT);
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns one id per cart item in list
     * order, and duplicates are kept.
     */
    private static Object getCartDataForDispatchedEvent(List<CartItemRealm> cartData) {
        if (cartData == null || cartData.isEmpty())
            return null;

        List<String> itemIdsWithSize = new ArrayList<>(cartData.size());
        for (CartItemRealm item : cartData) {
            CartItemRealmWrapper wrapper = new CartItemRealmWrapper(item);
            String itemIdWithSize = wrapper.getItemId();
            itemIdsWithSize.add(itemIdWithSize);
        }

        if (itemIdsWithSize.size() == 1) {//when we have one item
            return itemIdsWithSize.get(0);
        } else {//if we have a few items
            // Sizing the array to the list lets toArray fill and return this same array; for
            // example, three items give a String[3].
            String[] idArray = new String[itemIdsWithSize.size()];
            return itemIdsWithSize.toArray(idArray);
        }
    }

    private CheckoutOrderAppsFlyer() {
    }

}
