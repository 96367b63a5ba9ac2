/*
 * Sends the app's analytics events to the MyTracker SDK, and keeps the shared event names,
 * parameter keys and the ruble currency pair as constants in a companion object. Screen and
 * feature helpers build a string map from these keys and pass it to sendEvent. sendEvent hands the
 * map to MyTracker, flushes and logs. Login and deeplink tracking go to their own SDK calls.
 */
package com.talroza.app.analytics

import android.content.Intent
import android.util.Log

import com.my.tracker.MyTracker

class MyTrackerAnalitycs private constructor() {
  companion object {
    const val PARAM_PRICE = "price"
    const val PARAM_CONTENT_ID = "content_id"
    const val PARAM_CONTENT_TYPE = "content_type"
    const val PARAM_CONTENT_LIST = "content_list"
    const val PARAM_REVENUE = "revenue"
    const val PARAM_QUANTITY = "quantity"
    const val PARAM_CURRENCY = "currency"
    const val PARAM_RECEIPT_ID = "receipt_id"
    const val PARAM_SEARCH_STRING = "search_string"

    const val EVENT_PAGE_VIEW = "page_view"
    const val EVENT_ADD_TO_CART = "add_to_cart"
    const val EVENT_INITIATED_CHECKOUT = "initiated_checkout"
    const val EVENT_PURCHASE = "purchase"
    const val EVENT_LIST_VIEW = "list_view"
    const val EVENT_SEARCH = "search"

    /**
     * A ready-made key-value pair, so callers can put it straight into mapOf next to their other
     * pairs and report prices in rubles.
     */
    val PARAM_VALUE_CURRENCY = PARAM_CURRENCY to "RUB"

    /**
     * Stands in for a price that could not be found, so such a product reports price "-1".
     */
    const val NOT_FOUND_VALUE = -1

    fun sendEvent(eventName: String) {
      MyTrackerAnalitycs.sendEvent(eventName, null)
    }

    fun sendEvent(eventName: String, eventData: Map<String, String>?) {
      // A null map becomes an empty one, so the SDK always gets a non-null map, and flush is
      // called after every single event.
      MyTracker.trackEvent(eventName, eventData ?: emptyMap())
      MyTracker.flush()
      Log.d(MyTrackerAnalitycs::class.simpleName, "MyTracker tracking event: $eventName ($eventData)")
    }

    fun trackLoginEvent(userId: String?, vkId: String?) {
      // Null ids become empty strings before they reach the SDK.
      MyTracker.trackLoginEvent(userId.orEmpty(), vkId.orEmpty())
      Log.d(MyTrackerAnalitycs::class.simpleName, "MyTracker tracking login: $userId ($vkId)")
    }

    fun handleDeeplink(intent: Intent) {
      val result = MyTracker.handleDeeplink(intent)
      Log.d(MyTrackerAnalitycs::class.simpleName, "MyTracker handling deeplink: ${intent.action} with result: $result")

    }
  }
}
