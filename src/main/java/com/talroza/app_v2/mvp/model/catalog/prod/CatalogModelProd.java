/*
 * Fetches catalog pages from the store model, keeping on the instance a count of items received so
 * far and sending it as the next request offset. The first-page call resets the count to zero and
 * the next-page call continues from it, so pages of one listing must be requested in order on one
 * instance. Each page is filtered by the innermost category and tag and sorted by the filter's
 * sort method, and a not-found response is reported as an empty final page.
 */
package com.talroza.app_v2.mvp.model.catalog.prod;

import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.mvp.models.StoreModel;
import com.talroza.app.mvp.models.prod.StoreModelProd;
import com.talroza.app.network.Requests;
import com.talroza.app_v2.entities.catalog.CatalogFilter;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.mvp.model.catalog.CatalogModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class CatalogModelProd implements CatalogModel {

    private static final long CATALOG_ITEM_PAGE_SIZE = Requests.CATALOG_ITEMS_LIMIT;
    private final StoreModel storeModel;
    private long catalogItemOffset;

    public CatalogModelProd() {
        storeModel = new StoreModelProd();
        catalogItemOffset = 0;
    }

    @Override
    public void getCatalogFirstPage(final CatalogFilter filter, final GetCatalogPageCallback callback) {
        catalogItemOffset = 0;
        getCatalogItems(filter, callback);
    }

    @Override
    public void getCatalogNextPage(final CatalogFilter filter, final GetCatalogPageCallback callback) {
        getCatalogItems(filter, callback);
    }

    private void getCatalogItems(final CatalogFilter filter, final GetCatalogPageCallback callback) {

        final Stack<Filter> categoryWithPath = filter.getCategoryWithPath();
        // The top of each stack is the most specific filter chosen; an empty stack sends null, and
        // the check is needed because Stack.peek throws on an empty stack.
        final String categoryId = categoryWithPath.isEmpty() ? null : categoryWithPath.peek().getId();

        final Stack<Filter> tagWithPath = filter.getTagWithPath();
        final String tagId = !tagWithPath.isEmpty() ? tagWithPath.peek().getId() : null;

        final StoreModel.GetStoreItemsCallback storeCallback = new StoreModel.GetStoreItemsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                final long itemsCount = items.size();
                // A short page ends the listing, and the caller hears onAllItemsLoaded before it
                // receives the items; with a page size of 20, for example, a page of 7 ends
                // paging.
                if (itemsCount < CATALOG_ITEM_PAGE_SIZE) {
                    callback.onAllItemsLoaded();
                }

                // The offset advances only on a successful response, so after an error the same
                // next-page call asks for the same items again.
                catalogItemOffset += itemsCount;

                callback.onSuccess(items);
            }

            @Override
            public void onError(String error, int errorCode) {
                final ErrorInfo errorInfo = new ErrorInfo(error, errorCode);

                // Treat a not-found error as an empty page
                if (new ErrorInfoWrapper(errorInfo).isNotFoundError()) {
                    // Going through onSuccess with zero items fires onAllItemsLoaded, leaves the
                    // offset unchanged and hands the caller an empty list.
                    onSuccess(new ArrayList<ShortItem>(0));
                    return;
                }

                callback.onError(errorInfo);
            }
        };

        // The offset is read when the request is sent but advanced only in the success handler, so
        // a second page request sent before the first returns would ask for the same offset.
        storeModel.getStoreItemsWithCancel(catalogItemOffset, CATALOG_ITEM_PAGE_SIZE, categoryId, tagId, null, null,
                filter.getSortMethod().getName(), storeCallback);
    }
}
