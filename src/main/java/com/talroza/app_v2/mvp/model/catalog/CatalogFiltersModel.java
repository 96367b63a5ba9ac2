/*
 * Declares how catalog filters are fetched: categories and tags arrive as flat lists, while a
 * lookup by id and parent id returns two stacks, one for the filter and one for its parents, each
 * through its own callback type.
 */
package com.talroza.app_v2.mvp.model.catalog;

import com.talroza.app.entities.store.Filter;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.mvp.model.base.ErrorInfoCallback;

import java.util.List;
import java.util.Stack;

public interface CatalogFiltersModel {

    interface GetFiltersCallback extends ErrorInfoCallback {

        void onSuccess(List<Filter> filterList);

    }

    interface GetFiltersWithParentsCallback {

        void onSuccess(Stack<Filter> filter, Stack<Filter> parentFilters);

        void onError(ErrorInfo errorInfo);
    }


    void getCategories(final GetFiltersCallback callback);
    void getTags(final GetFiltersCallback callback);
    void getFiltersById(final String id, final String parentId, final GetFiltersWithParentsCallback callback);
}
