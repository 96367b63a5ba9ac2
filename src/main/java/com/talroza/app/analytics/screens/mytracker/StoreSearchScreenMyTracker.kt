/*
 * Sends MyTracker search events, either with the query alone or with the query plus the ids of the
 * items shown for it.
 */
package com.talroza.app.analytics.screens.mytracker

import com.talroza.app.analytics.MyTrackerAnalitycs
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.EVENT_SEARCH
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_CONTENT_LIST
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_SEARCH_STRING
import com.talroza.app.entities.store.ShortItem

class StoreSearchScreenMyTracker private constructor() {
  companion object {
    fun sendCatalogSearchDisplayEvent(query: String?, items: List<ShortItem>?) {
      // A null query and a null list both become empty strings, and null entries are skipped
      // before the ids are joined with ", ".
      MyTrackerAnalitycs.sendEvent(
          EVENT_SEARCH, mapOf(
          PARAM_SEARCH_STRING to query.orEmpty(),
          PARAM_CONTENT_LIST to items.orEmpty().filterNotNull().joinToString { it.id }))
    }

    /**
     * Uses the same search event name as the method above, so the two differ only in whether
     * content_list is present.
     */
    fun sendSearchEvent(query: String?) {
      MyTrackerAnalitycs.sendEvent(EVENT_SEARCH, mapOf(PARAM_SEARCH_STRING to query.orEmpty()))
    }
  }
}
