/*
 * Fetches store catalog items, tag filters and category filters from ServerAPI with RxJava and
 * hands the results to the caller's callback. The catalog, tags and categories each have a
 * Subscription field. The cancelling methods unsubscribe a still-running request of the same kind
 * before starting a new one, so only the latest request reaches its callback, and each handler
 * nulls its field when done. getStoreItems and getRecommendedItems keep no subscription and are
 * never cancelled. Tag and category requests run on a new thread and deliver on the Android main
 * thread.
 */
package com.talroza.app.mvp.models.prod;

import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.mvp.models.StoreModel;
import com.talroza.app.network.Requests;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app_v2.ui.data.constants.FilterType;
import com.talroza.app_v2.ui.data.constants.SortMethod;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StoreModelProd implements StoreModel {
    /**
     * Handles of in-flight requests, one per kind; null or already unsubscribed means nothing is
     * pending. Each is reset to null by its own success and error handlers.
     */
    private Subscription storeItemsSubscription, tagsSubscription, categoriesSubscription;

    @Override
    public void getStoreItems(final Long offset, final Long limit, final String tag, final String category, final String subCategory, final String vendor, final String sortName, final GetStoreItemsCallback callback) {
        // Fire-and-forget: the Subscription is dropped, so this request cannot be cancelled and
        // overlapping calls all deliver their results. Errors reach the caller only as a message.
        ServerAPI.getItems(offset, limit, tag, category, subCategory, vendor, sortName)
                .subscribe(new rx.functions.Action1<List<ShortItem>>() {
                    @Override
                    public void call(List<ShortItem> shortItems) {
                        callback.onSuccess(shortItems);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }
                });

    }

    @Override
    public void getStoreItemsWithCancel(final Long offset, final Long limit, final String tag, final String category, final String subCategory, final String vendor, final String sortName, final GetStoreItemsCallback callback) {
        // Cancel a previous catalog request that is still running, so a stale page, for example
        // one from an earlier filter, cannot reach the callback after a newer one.
        if(storeItemsSubscription != null && !storeItemsSubscription.isUnsubscribed()){
            storeItemsSubscription.unsubscribe();
            storeItemsSubscription = null;
        }
        storeItemsSubscription = ServerAPI.getItems(offset, limit, tag, category, subCategory, vendor, sortName)
                .subscribe(new rx.functions.Action1<List<ShortItem>>() {
                    @Override
                    public void call(List<ShortItem> shortItems) {
                        callback.onSuccess(shortItems);
                        storeItemsSubscription = null;
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String message, Integer statusCode){
                        // Unlike getStoreItems, this passes the status code on; when the error
                        // carries none, UNKNOWN_ERROR_CODE is reported instead.
                        callback.onError(message, statusCode != null ? statusCode : UNKNOWN_ERROR_CODE);
                        storeItemsSubscription = null;
                    }
                });
    }

    @Override
    public void getRecommendedItems(final GetStoreItemsCallback callback) {
        // First page of the catalog with no tag, category, subcategory or vendor filter, sorted by
        // popularity. It goes through getStoreItems, so it leaves storeItemsSubscription untouched
        // and neither cancels nor is cancelled by a catalog request.
        getStoreItems(0L, Requests.CATALOG_ITEMS_LIMIT, null, null, null, null, SortMethod.POPULAR.getName(), new GetStoreItemsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                callback.onSuccess(items);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void getTags(final GetFiltersCallback callback) {
        if(tagsSubscription != null && !tagsSubscription.isUnsubscribed()){
            tagsSubscription.unsubscribe();
            tagsSubscription = null;
        }
        tagsSubscription = ServerAPI.getTagsOnDemand()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<Filter>>() {
                    @Override
                    public void call(ArrayList<Filter> filters) {
                        // The emitted list is not passed on; the callback receives tag filters
                        // with their children, as read through RealmHelper.
                        callback.onSuccess(RealmHelper.getFiltersWithChildren(FilterType.TAG));
                        tagsSubscription = null;
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                        tagsSubscription = null;
                    }
                });
    }

    @Override
    public void getCategories(final GetFiltersCallback callback) {
        if(categoriesSubscription != null && !categoriesSubscription.isUnsubscribed()){
            categoriesSubscription.unsubscribe();
            categoriesSubscription = null;
        }
        categoriesSubscription = ServerAPI.getCategoriesOnDemand()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<Filter>>() {
                    @Override
                    public void call(ArrayList<Filter> filters) {
                        // As with tags, categories with their children are read through
                        // RealmHelper rather than taken from the emitted list.
                        callback.onSuccess(RealmHelper.getFiltersWithChildren(FilterType.CATEGORY));
                        categoriesSubscription = null;
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                        categoriesSubscription = null;
                    }
                });
    }
}
