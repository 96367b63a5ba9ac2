/*
 * Reports list_view events to MyTracker when a catalog is opened. One overload sends only a
 * category name. The other sends the category path taken from a filter, plus the ids of the listed
 * items.
 */
package com.talroza.app.analytics.screens.mytracker

import com.talroza.app.analytics.MyTrackerAnalitycs
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.EVENT_LIST_VIEW
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_CONTENT_LIST
import com.talroza.app.analytics.MyTrackerAnalitycs.Companion.PARAM_CONTENT_TYPE
import com.talroza.app.entities.store.ShortItem
import com.talroza.app_v2.entities.catalog.CatalogFilter
import com.talroza.app_v2.entities.wrapper.catalog.CatalogFilterWrapper

class StoreScreenMyTracker private constructor() {
  companion object {
    /**
     * Sends only the category name as the content type. A null name becomes an empty string.
     */
    @Deprecated(
        message = "убрать метод после удаления{@link com.talroza.app.fragments.store.StoreMainFragment}"
    )
    fun sendOpenCatalogEvent(categoryName: String?) {
      MyTrackerAnalitycs.sendEvent(
          EVENT_LIST_VIEW,
          mapOf(PARAM_CONTENT_TYPE to categoryName.orEmpty())
      )
    }

    fun sendOpenCatalogEvent(items: List<ShortItem>?, catalogFilter: CatalogFilter?) {
      // The filter wrapper builds the path with "_" as its separator, and a null filter gives an
      // empty content type.
      val categoryFullPath =
        catalogFilter?.let { CatalogFilterWrapper(it).getCategoryFullPath("_") }.orEmpty()
      // Item ids are joined with ", ". filterIsInstance drops null entries, and a null list gives
      // an empty string.
      MyTrackerAnalitycs.sendEvent(
          EVENT_LIST_VIEW, mapOf(
          PARAM_CONTENT_TYPE to categoryFullPath,
          PARAM_CONTENT_LIST to items?.filterIsInstance<ShortItem>()?.joinToString { it.id }
              .orEmpty()))
    }
  }
}
