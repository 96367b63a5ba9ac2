/*
 * Reports a product page view to MyTracker with the product id, its price and the ruble currency
 * pair.
 */
package com.talroza.app.analytics.screens.mytracker

import com.talroza.app.analytics.MyTrackerAnalitycs
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.EVENT_PAGE_VIEW
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.NOT_FOUND_VALUE
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_CONTENT_ID
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_PRICE
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_VALUE_CURRENCY
import com.talroza.app.entities.store.StoreItem
import com.talroza.app.entities.store.wrappers.StoreItemWrapper

class ProductScreenMyTracker private constructor() {
  companion object {
    fun sendShowProductEvent(product: StoreItem?) {
      // No event is sent for a null product.
      if (product == null) return
      val price = StoreItemWrapper(product).getPrice()
      // A missing price falls back to NOT_FOUND_VALUE: a null price is sent as "-1", while a price
      // of 250 is sent as "250".
      MyTrackerAnalitycs.sendEvent(
          EVENT_PAGE_VIEW, mapOf(
          PARAM_VALUE_CURRENCY,
          PARAM_CONTENT_ID to product.id,
          PARAM_PRICE to (price ?: NOT_FOUND_VALUE).toString()))
    }
  }
}
