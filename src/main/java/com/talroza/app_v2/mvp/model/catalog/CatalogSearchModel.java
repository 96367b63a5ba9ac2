/*
 * Declares catalog search as three contracts: paged item results for a query text, a stored
 * history of past queries that can be read, pruned or cleared, and server suggestions for partial
 * input.
 */
package com.talroza.app_v2.mvp.model.catalog;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.SearchQuery;
import com.talroza.app_v2.mvp.model.base.BaseCallback;
import com.talroza.app_v2.mvp.model.base.ErrorInfoCallback;
import com.talroza.app_v2.mvp.model.base.SimpleSuccessCallback;
import com.talroza.app_v2.mvp.model.base.SuccessCallback;

import java.util.List;

public interface CatalogSearchModel {

    interface GetItemsCallback extends ErrorInfoCallback {

        void onSuccess(List<ShortItem> items);

        void onAllItemsLoaded();
    }

    void getItemsFirstPage(final String query, final GetItemsCallback callback);

    void getItemsNextPage(final String query, final GetItemsCallback callback);


    interface GetSearchQueriesCallback extends SuccessCallback<List<SearchQuery>> {}

    void getSearchQueryHistory(final GetSearchQueriesCallback callback);

    void removeSearchQueryFromHistory(final String query, final SimpleSuccessCallback callback);

    void clearSearchQueryHistory(final SimpleSuccessCallback callback);


    interface GetSearchSuggestionsCallback extends BaseCallback<List<String>> {}

    void getSearchSuggestions(final String query, final GetSearchSuggestionsCallback callback);
    /**
     * Stops delivery of a pending suggestions request, so results for input that is no longer
     * current do not reach the caller.
     */
    void cancelGettingSearchSuggestions();
}
