package com.talroza.app.mvp.models;

import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;

import java.util.List;

public interface StoreModel {

    /**
     * The code onError(String) hands on when no code is known (the HTTP status codes are positive
     * and the network error is ResponseStatusCodes.NETWORK_ERROR).
     */
    int UNKNOWN_ERROR_CODE = -1;

    /**
     * A page of catalog items. The filters are in the order of GET /catalog/items: category, tag,
     * search text, sex; null leaves one out. sortName is a SortMethod name.
     */
    void getStoreItems(Long offset, Long limit, String category, String tag, String search, String sex, String sortName, GetStoreItemsCallback callback);

    /**
     * Like getStoreItems, but a call cancels the one still running, and errors are reported with
     * their code.
     */
    void getStoreItemsWithCancel(Long offset, Long limit, String category, String tag, String search, String sex, String sortName, GetStoreItemsCallback callback);

    /**
     * The first page of the most popular items.
     */
    void getRecommendedItems(GetStoreItemsCallback callback);

    void getTags(GetFiltersCallback callback);

    void getCategories(GetFiltersCallback callback);

    /**
     * A caller overrides whichever onError it needs: an error reported without a code reaches
     * onError(String, int) as UNKNOWN_ERROR_CODE, unless onError(String) is overridden.
     */
    interface GetStoreItemsCallback {
        void onSuccess(List<ShortItem> items);

        default void onError(String error) {
            onError(error, UNKNOWN_ERROR_CODE);
        }

        default void onError(String error, int errorCode) {
        }
    }

    /**
     * Same rule as GetStoreItemsCallback for the two onError methods.
     */
    interface GetFiltersCallback {
        void onSuccess(List<Filter> filters);

        default void onError(String error) {
            onError(error, UNKNOWN_ERROR_CODE);
        }

        default void onError(String error, int errorCode) {
        }
    }
}
