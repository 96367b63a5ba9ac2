/*
 * Supplies the main screen's banners, its first three tags, a product row for each tag, best
 * sellers and new products. It fetches banners straight from ServerAPI and products through a
 * lazily created StoreModelProd, reporting each result to the caller's callback. Each banner
 * request keeps its Subscription in a field: a new request cancels the running one, and either
 * handler sets the field back to null. Product requests use boolean busy flags instead. While a
 * flag is set, a repeat call returns without requesting anything, and that caller's callback is
 * never invoked; success or error clears the flag.
 */
package com.talroza.app.mvp.models.prod;

import com.talroza.app.entities.Banner;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.mvp.models.MainModel;
import com.talroza.app.mvp.models.StoreModel;
import com.talroza.app.network.Requests;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.ui.data.constants.SortMethod;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MainModelProd implements MainModel {

    private final static long STORE_ITEM_PAGE_SIZE = Requests.CATALOG_ITEMS_LIMIT;
    /**
     * Nothing here ever reassigns this value, so every product request asks for the first page,
     * starting at 0.
     */
    private long OFFSET = 0;
    /**
     * Busy flags, one per product row, that block overlapping requests for the same row until the
     * current one reports back.
     */
    private boolean productsForTagOne;
    private boolean productsForTagTwo;
    private boolean productsForTagThree;
    private boolean productsBestSell;
    private boolean productsNew;
    /**
     * Banner subscription still in flight, or null once a result or error has been delivered.
     */
    private Subscription mainBanners;
    private Subscription constructorBanners;
    private StoreModel storeModel;

    @Override
    public void getMainBanners(final GetBannersCallback callback) {
        // Unsubscribing the earlier request means only the newest callback receives banners; the
        // replaced caller hears nothing at all.
        if (mainBanners != null && !mainBanners.isUnsubscribed()) {
            mainBanners.unsubscribe();
            mainBanners = null;
        }
        mainBanners = ServerAPI.getNewBanners()
                .subscribe(new Action1<List<Banner>>() {
                    @Override
                    public void call(List<Banner> banners) {
                        callback.onSuccess(banners);
                        mainBanners = null;
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                        mainBanners = null;
                    }
                });
    }

    @Override
    public void getConstructorBanners(final GetBannersCallback callback) {
        // Same cancel-then-replace rule as for main banners, kept in a separate field so the two
        // banner kinds never cancel each other.
        if (constructorBanners != null && !constructorBanners.isUnsubscribed()) {
            constructorBanners.unsubscribe();
            constructorBanners = null;
        }
        constructorBanners = ServerAPI.getConstructorBanners()
                .subscribe(new Action1<List<Banner>>() {
                    @Override
                    public void call(List<Banner> banners) {
                        callback.onSuccess(banners);
                        constructorBanners = null;
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                        constructorBanners = null;
                    }
                });
    }

    @Override
    public void getTags(final GetTagsCallback callback) {
        getStoreModel().getTags(new StoreModel.GetFiltersCallback() {
            @Override
            public void onSuccess(List<Filter> filters) {
                // Only a list with at least three tags is passed on, cut to its first three: five
                // filters yield filters 0, 1 and 2. A null list or one with fewer than three
                // entries calls neither onSuccess nor onError.
                if (filters != null && filters.size() > 2) {
                    callback.onSuccess(filters.subList(0, 3));
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getProductsForTagOne(String tag, final GetProductsCallback callback) {
        // The helper cannot write this field because it only receives a copy of the flag, so its
        // return value is stored here. It returns true both when it starts a request and when it
        // skips one, so the flag stays set until the wrapped callback clears it.
        productsForTagOne = getProductsForTag(tag, productsForTagOne, new GetProductsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                callback.onSuccess(items);
                productsForTagOne = false;
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
                productsForTagOne = false;
            }
        });
    }

    @Override
    public void getProductsForTagTwo(String tag, final GetProductsCallback callback) {
        productsForTagTwo = getProductsForTag(tag, productsForTagTwo, new GetProductsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                callback.onSuccess(items);
                productsForTagTwo = false;
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
                productsForTagTwo = false;
            }
        });
    }

    @Override
    public void getProductsForTagThree(String tag, final GetProductsCallback callback) {
        productsForTagThree = getProductsForTag(tag, productsForTagThree, new GetProductsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                callback.onSuccess(items);
                productsForTagThree = false;
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
                productsForTagThree = false;
            }
        });
    }

    @Override
    public void getBestSellProducts(final GetProductsCallback callback) {
        // A call made while a best-seller request is pending is dropped, and its callback is never
        // called.
        if (productsBestSell) return;
        productsBestSell = true;
        // All filter arguments are null, so the only effect is sorting by the POPULAR method's
        // name over the first page.
        getStoreModel().getStoreItems(OFFSET, STORE_ITEM_PAGE_SIZE, null, null, null, null, SortMethod.POPULAR.getName(), new StoreModel.GetStoreItemsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                callback.onSuccess(items);
                productsBestSell = false;
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
                productsBestSell = false;
            }
        });
    }

    @Override
    public void getNewProducts(final GetProductsCallback callback) {
        if (productsNew) return;
        productsNew = true;
        // Same shape as the best-seller request, but sorted by the NEW method's name and guarded
        // by its own flag.
        getStoreModel().getStoreItems(OFFSET, STORE_ITEM_PAGE_SIZE, null, null, null, null, SortMethod.NEW.getName(), new StoreModel.GetStoreItemsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                callback.onSuccess(items);
                productsNew = false;
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
                productsNew = false;
            }
        });
    }

    /**
     * Takes the caller's flag by value and returns the value the caller should store. If a request
     * is already pending, it returns true without starting another.
     */
    private boolean getProductsForTag(String tag, boolean mProductsForTag, final GetProductsCallback callback) {
        if (mProductsForTag) return true;
        // The tag goes in the fourth argument and the sort is null, so the server's default order
        // applies within the tag.
        getStoreModel().getStoreItems(OFFSET, STORE_ITEM_PAGE_SIZE, null, tag, null, null, null, new StoreModel.GetStoreItemsCallback() {
            @Override
            public void onSuccess(List<ShortItem> items) {
                callback.onSuccess(items);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
        return true;
    }

    /**
     * Created on first use, then reused by every later product and tag request.
     */
    private StoreModel getStoreModel() {
        if (storeModel == null) {
            storeModel = new StoreModelProd();
        }
        return storeModel;
    }

}
