/*
 * Declares the product screen's data: the product itself, its review summary, share text, browsing
 * history and two lists of related items. The loading methods answer through their own callbacks,
 * while getShareText returns its text directly and saveToBrowsingHistory returns nothing.
 */
package com.talroza.app.mvp.models;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.entities.store.StoreItem;
import com.talroza.app.entities.store.StoreVariant;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.ProductReviewsInfo;

import java.util.List;

public interface ProductModel {

    void getProduct(String id, GetProductCallback callback);

    /**
     * The review summary of a product type in a design.
     */
    void getReviews(String productId, String designId, GetReviewsCallback callback);

    String getShareText(StoreItem item, String action);

    /**
     * Records the variant and side selected when saving, not only the item.
     */
    void saveToBrowsingHistory(StoreItem item, StoreVariant selectedVariant, int selectedSideIndex);

    /**
     * Items of the same category and tag ("you may also like").
     */
    void getMore(String category, String tag, GetMoreCallback callback);

    /**
     * The same design on other products.
     */
    void getOther(String itemId, GetOtherCallback callback);

    /**
     * Failures come as an ErrorInfo here, while the two related-item callbacks report a plain
     * message.
     */
    interface GetProductCallback {
        void onSuccess(StoreItem product);

        void onError(ErrorInfo error);
    }

    /**
     * Has no onError, so a caller learns nothing through this callback when the review request
     * fails.
     */
    interface GetReviewsCallback {
        void onSuccess(ProductReviewsInfo productReviewsInfo);
    }

    interface GetMoreCallback {
        void onSuccess(List<ShortItem> moreItems);

        void onError(String message);
    }

    interface GetOtherCallback {
        void onSuccess(List<ShortItem> otherItems);

        void onError(String message);
    }
}
