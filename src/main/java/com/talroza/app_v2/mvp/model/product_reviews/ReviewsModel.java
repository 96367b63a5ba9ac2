/*
 * Declares paged loading of a product's reviews: success returns one page plus a flag for further
 * pages, while failures come through ErrorInfoCallback.
 */
package com.talroza.app_v2.mvp.model.product_reviews;

import com.talroza.app_v2.entities.reviews.Review;
import com.talroza.app_v2.mvp.model.base.ErrorInfoCallback;

import java.util.List;

public interface ReviewsModel {

    void getReviews(String productId, String page, GetReviewsCallback callback);

    interface GetReviewsCallback extends ErrorInfoCallback {

        void onSuccess(List<Review> reviews, boolean hasMore);
    }
}
