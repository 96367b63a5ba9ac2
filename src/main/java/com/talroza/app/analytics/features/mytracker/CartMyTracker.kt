/*
 * Reports one item being added to the cart as a MyTracker add_to_cart event, always with quantity
 * 1 and the ruble currency pair.
 */
package com.talroza.app.analytics.features.mytracker

import com.talroza.app.analytics.MyTrackerAnalitycs
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_CONTENT_ID
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_PRICE
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_QUANTITY
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_VALUE_CURRENCY
import com.talroza.app.realm.realm_objects.CartItemRealm
import com.talroza.app_v2.entities.wrapper.cart.CartItemRealmWrapper

class CartMyTracker private constructor() {
  companion object {
    fun sendAddToCartEvent(cartItem: CartItemRealm?) {
      val itemId = CartItemRealmWrapper(cartItem).getItemId()
      // A null cart item gives price 0, so the event is still sent. The wrapper on the line above
      // also receives the possibly null item.
      val price = cartItem?.getPrice() ?: 0
      MyTrackerAnalitycs.sendEvent(
          MyTrackerAnalitycs.EVENT_ADD_TO_CART, mapOf(
          PARAM_VALUE_CURRENCY,
          PARAM_CONTENT_ID to itemId.toString(),
          PARAM_QUANTITY to "1",
          PARAM_PRICE to price.toString()))
    }
  }
}
