/*
 * Declares the main screen's content requests: banners for the main and constructor sections,
 * catalog tags, products for three tag blocks, best sellers and new items. Every request answers
 * through a callback with either the loaded list or an error message, so a caller can fill the
 * screen block by block as each answer arrives.
 */
package com.talroza.app.mvp.models;

import com.talroza.app.entities.Banner;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.ShortItem;

import java.util.List;

public interface MainModel {

    void getMainBanners(GetBannersCallback callback);

    void getConstructorBanners(GetBannersCallback callback);

    /**
     * The first three catalog tags, for the main screen's tag blocks.
     */
    void getTags(GetTagsCallback callback);

    /**
     * Each of the three tag-block methods takes the tag its block shows, such as one of those
     * getTags returns, and answers through GetProductsCallback.
     */
    void getProductsForTagOne(String tag, GetProductsCallback callback);

    void getProductsForTagTwo(String tag, GetProductsCallback callback);

    void getProductsForTagThree(String tag, GetProductsCallback callback);

    void getBestSellProducts(GetProductsCallback callback);

    void getNewProducts(GetProductsCallback callback);

    interface GetBannersCallback {
        void onSuccess(List<Banner> banners);

        void onError(String error);
    }

    interface GetTagsCallback {
        void onSuccess(List<Filter> tags);

        void onError(String error);
    }

    interface GetProductsCallback {
        void onSuccess(List<ShortItem> items);

        void onError(String error);
    }
}
