/*
 * Runs catalog search through the store model and keeps a local query history and server
 * suggestions alongside it. Result pages share one running item offset on the instance, reset by
 * the first-page call and advanced by each successful response, so pages for one query come in
 * order. After every item response, success or error, the query text is written to the database
 * history. Suggestions are an rx subscription held so that a newer request or an explicit cancel
 * drops the older one.
 */
package com.talroza.app_v2.mvp.model.catalog.prod;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.mvp.models.StoreModel;
import com.talroza.app.mvp.models.prod.StoreModelProd;
import com.talroza.app.network.Requests;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.realm_objects.search.SearchQueryRealm;
import com.talroza.app_v2.database.DatabaseApi;
import com.talroza.app_v2.database.callbacks.DatabaseCallback;
import com.talroza.app_v2.database.callbacks.SimpleDatabaseCallback;
import com.talroza.app_v2.database.realm.converters.delivery.SearchQueryConverter;
import com.talroza.app_v2.entities.catalog.SearchQuery;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.wrapper.reviews.ErrorInfoWrapper;
import com.talroza.app_v2.mvp.model.base.SimpleSuccessCallback;
import com.talroza.app_v2.mvp.model.catalog.CatalogSearchModel;
import com.talroza.app_v2.ui.data.constants.SortMethod;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class CatalogSearchModelProd implements CatalogSearchModel {

    private static final long CATALOG_ITEM_PAGE_SIZE = Requests.CATALOG_ITEMS_LIMIT;
    private final StoreModel storeModel;
    private long catalogItemOffset;
    private Subscription searchSuggestionsSubscription;

    public CatalogSearchModelProd() {
        storeModel = new StoreModelProd();
        catalogItemOffset = 0;
    }

    @Override
    public void getItemsFirstPage(final String query, final GetItemsCallback callback) {
        catalogItemOffset = 0;
        getItems(query, callback);
    }

    @Override
    public void getItemsNextPage(final String query, final GetItemsCallback callback) {
        getItems(query, callback);
    }

    @Override
    public void getSearchQueryHistory(final GetSearchQueriesCallback callback) {
        // If reading the history fails, the callback receives an empty history.
        DatabaseApi.getSearchQueries(new DatabaseCallback<List<SearchQueryRealm>>() {
            @Override
            public void onSuccess(List<SearchQueryRealm> realmQueries) {
                // Converts the stored Realm rows into SearchQuery values for the caller.
                final List<SearchQuery> queries = SearchQueryConverter.convertFromRealmObjects(realmQueries);
                callback.onSuccess(queries);
            }

            @Override
            public void onError(String error) {
                callback.onSuccess(new ArrayList<SearchQuery>(0));
            }
        });
    }

    @Override
    public void removeSearchQueryFromHistory(final String query, final SimpleSuccessCallback callback) {
        // A database error produces no callback.
        DatabaseApi.removeSearchQuery(query, new SimpleDatabaseCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String error) {}
        });
    }

    @Override
    public void clearSearchQueryHistory(final SimpleSuccessCallback callback) {
        // As with removal, a failed clear calls no callback method, so the caller cannot tell it
        // from a clear still in progress.
        DatabaseApi.clearSearchQueries(new SimpleDatabaseCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String error) {}
        });
    }

    @Override
    public void getSearchSuggestions(final String query, final GetSearchSuggestionsCallback callback) {
        // Cancelling first means only the newest query can deliver suggestions; an older, slower
        // response cannot overwrite newer ones.
        cancelGettingSearchSuggestions();

        searchSuggestionsSubscription = ServerAPI.getSearchSuggestions(query)
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> suggestions) {
                        callback.onSuccess(suggestions);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error, Integer errorCode) {
                        // Only the error message is passed on; the numeric error code is dropped.
                        callback.onError(error);
                    }
                });
    }

    @Override
    public void cancelGettingSearchSuggestions() {
        // The field is null before any suggestions request and is not cleared afterwards, so a
        // later call may unsubscribe a finished subscription, which RxJava treats as a no-op.
        if (searchSuggestionsSubscription != null) {
            searchSuggestionsSubscription.unsubscribe();
        }
    }


    private void getItems(final String query, final GetItemsCallback callback) {
        final StoreModel.GetStoreItemsCallback storeCallback = new StoreModel.GetStoreItemsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                final long itemsCount = items.size();
                // With a page size of 20, for example, a response of 20 items leaves paging open,
                // while 7 items sends onAllItemsLoaded first and then the items.
                if (itemsCount < CATALOG_ITEM_PAGE_SIZE) {
                    callback.onAllItemsLoaded();
                }

                catalogItemOffset += itemsCount;

                callback.onSuccess(items);
                saveSearchQuery(query);
            }

            @Override
            public void onError(String error, int errorCode) {
                final ErrorInfo errorInfo = new ErrorInfo(error, errorCode);

                // Treat a not-found error as an empty page
                if (new ErrorInfoWrapper(errorInfo).isNotFoundError()) {
                    // Routing a not-found error through onSuccess reports an empty final page and
                    // saves the query there, so the return prevents a second save.
                    onSuccess(new ArrayList<ShortItem>(0));
                    return;
                }

                callback.onError(errorInfo);
                // Other errors still record the query in history, after the caller has been told
                // of the failure.
                saveSearchQuery(query);
            }
        };

        // Search uses no category or tag, as both id arguments are null, and its sort is fixed to
        // popularity.
        storeModel.getStoreItemsWithCancel(catalogItemOffset, CATALOG_ITEM_PAGE_SIZE, null, null,
                query, null, SortMethod.POPULAR.getName(), storeCallback);
    }

    private void saveSearchQuery(final String query) {
        DatabaseApi.saveSearchQuery(query);
    }
}
