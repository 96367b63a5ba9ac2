/*
 * Declares paged loading of catalog items for a filter: the first-page call starts a listing, the
 * next-page call continues it, and onAllItemsLoaded tells the caller no further pages remain.
 */
package com.talroza.app_v2.mvp.model.catalog;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.CatalogFilter;
import com.talroza.app_v2.mvp.model.base.ErrorInfoCallback;

import java.util.List;

public interface CatalogModel {

    interface GetCatalogPageCallback extends ErrorInfoCallback {

        void onSuccess(List<ShortItem> items);

        void onAllItemsLoaded();
    }

    void getCatalogFirstPage(final CatalogFilter filter, final GetCatalogPageCallback callback);
    void getCatalogNextPage(final CatalogFilter filter, final GetCatalogPageCallback callback);
}
