/*
 * Sends the two checkout events to MyTracker. initiated_checkout carries no parameters when
 * checkout starts. purchase is sent once an order is processed and carries the order id, the
 * total, the ruble currency and the ids of the bought items.
 */
package com.talroza.app.analytics.screens.mytracker

import com.talroza.app.analytics.MyTrackerAnalitycs
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.EVENT_INITIATED_CHECKOUT
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.EVENT_PURCHASE
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_CONTENT_ID
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_RECEIPT_ID
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_REVENUE
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_VALUE_CURRENCY
import com.talroza.app.realm.realm_objects.CartItemRealm
import com.talroza.app_v2.entities.wrapper.cart.CartItemRealmWrapper

class CheckoutOrderMyTracker private constructor() {
  companion object {
    fun sendCheckoutInitializationEvent() {
      MyTrackerAnalitycs.sendEvent(EVENT_INITIATED_CHECKOUT)
    }

    fun orderIsProcessed(orderId: Int, cartItems: List<CartItemRealm>?, totalPrice: Int) {
      // An empty list is treated like null, so both give an empty content id string.
      val items = cartItems?.takeIf(List<CartItemRealm>::isNotEmpty)
      // Ids are joined with the default ", " separator, so items 12 and 34 give "12, 34".
      val contentIds = items?.map { CartItemRealmWrapper(it).getItemId() }?.joinToString().orEmpty()
      // Revenue is the caller's total as given and is not recomputed from the items.
      MyTrackerAnalitycs.sendEvent(
          EVENT_PURCHASE, mapOf(
          PARAM_RECEIPT_ID to orderId.toString(),
          PARAM_REVENUE to totalPrice.toString(),
          PARAM_VALUE_CURRENCY,
          PARAM_CONTENT_ID to contentIds))
    }
  }
}
