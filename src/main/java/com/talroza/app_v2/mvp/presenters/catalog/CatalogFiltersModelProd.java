/*
 * Loads the tag and category filter trees from the store model and, for one chosen tag id and one
 * chosen category id, finds the chain of filters from a top-level filter down to each.
 * getFiltersById keeps the ids and the callback in fields shared with the two load callbacks. Each
 * load stores its list, and only the one that finds the other list already present reports.
 * getTags and getCategories pass results straight through and turn store errors into ErrorInfo.
 */
package com.talroza.app_v2.mvp.presenters.catalog;

import com.talroza.app.entities.store.Filter;
import com.talroza.app.mvp.models.StoreModel;
import com.talroza.app.mvp.models.prod.StoreModelProd;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.mvp.model.catalog.CatalogFiltersModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class CatalogFiltersModelProd implements CatalogFiltersModel {

    private final StoreModel storeModel = new StoreModelProd();
    private String categoryId;
    private String tagId;
    /**
     * Cleared once an error has been reported, so a second failing load does not report again.
     */
    private GetFiltersWithParentsCallback callback;
    private List<Filter> tags;
    private List<Filter> categories;

    /**
     * Both requests start together, and whichever finishes second reports. Lists from an earlier
     * call are cleared first, so a repeat call reports only once both new lists arrive.
     */
    @Override
    public void getFiltersById(String tagId, String categoryId, GetFiltersWithParentsCallback callback) {
        this.tagId = tagId;
        this.categoryId = categoryId;
        this.callback = callback;
        this.tags = null;
        this.categories = null;
        loadCategories();
        loadTags();
    }

    @Override
    public void getTags(GetFiltersCallback callback) {
        storeModel.getTags(new StoreModel.GetFiltersCallback() {
            @Override
            public void onSuccess(List<Filter> tags) {
                callback.onSuccess(tags);
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                callback.onError(new ErrorInfo(errorMessage, errorCode));
            }
        });
    }

    @Override
    public void getCategories(GetFiltersCallback callback) {
        storeModel.getCategories(new StoreModel.GetFiltersCallback() {
            @Override
            public void onSuccess(List<Filter> categories) {
                callback.onSuccess(categories);
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                callback.onError(new ErrorInfo(errorMessage, errorCode));
            }
        });
    }

    private void loadCategories() {
        storeModel.getCategories(new StoreModel.GetFiltersCallback() {
            @Override
            public void onSuccess(List<Filter> categories) {
                CatalogFiltersModelProd.this.categories = categories;
                // If the tags have not arrived yet, the tags callback will make the report.
                if (tags == null) return;
                onAllFiltersLoaded();
            }
            @Override
            public void onError(String errorMessage, int errorCode) {
                CatalogFiltersModelProd.this.onFiltersLoadingError(new ErrorInfo(errorMessage, errorCode));
            }
        });
    }

    private void loadTags() {
        storeModel.getTags(new StoreModel.GetFiltersCallback() {
            @Override
            public void onSuccess(List<Filter> tags) {
                CatalogFiltersModelProd.this.tags = tags;
                // If the categories have not arrived yet, the categories callback will make the
                // report.
                if (categories == null) return;
                onAllFiltersLoaded();
            }
            @Override
            public void onError(String errorMessage, int errorCode) {
                CatalogFiltersModelProd.this.onFiltersLoadingError(new ErrorInfo(errorMessage, errorCode));
            }
        });
    }

    private void onAllFiltersLoaded() {
        Stack<Filter> tagHierarchy = getFilterWithPathById(tagId, tags);
        // A null id yields an empty stack for that side, while the other side can still carry a
        // path.
        Stack<Filter> categoryHierarchy = getFilterWithPathById(categoryId, categories);
        callback.onSuccess(tagHierarchy, categoryHierarchy);
    }

    private void onFiltersLoadingError(ErrorInfo errorInfo) {
        // Only the first error reaches the caller; clearing the callback turns later errors into
        // no-ops.
        if (callback == null) return;
        callback.onError(errorInfo);
        callback = null;
    }


    /**
     * Depth-first search that returns the path from a top-level filter to the match, with the
     * top-level filter at the bottom of the stack and the match on top. For example, if top-level
     * A has child B, which has child C, the id of C gives A, B, C and peek() returns C. A null or
     * unmatched id gives an empty stack.
     */
    private Stack<Filter> getFilterWithPathById(String filterId, List<Filter> filters) {
        Stack<Filter> result = new Stack<>();
        if (filterId == null) return result;
        for (Filter filter : filters) {
            ArrayList<Filter> children = filter.getChildren();
            // A match at this level is checked before the children, and the first matching branch
            // in list order ends the search.
            if (filterId.equals(filter.getId())) {
                result.add(filter);
                break;
            }
            // A non-empty result means the id lies under this filter, so this filter goes below
            // that sub-path.
            Stack<Filter> hierarchy = getFilterWithPathById(filterId, children);
            if (!hierarchy.isEmpty()) {
                result.add(filter);
                result.addAll(hierarchy);
                break;
            }
        }
        return result;
    }

}
