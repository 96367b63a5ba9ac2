/*
 * Declares paged loading of a product's review photos, where each page's result says whether more
 * pages remain, or an error message is returned instead.
 */
package com.talroza.app_v2.mvp.model.product_reviews;

import com.talroza.app_v2.entities.reviews.Review;

import java.util.List;

public interface ReviewPhotosModel {

    void getReviews(String productId, String page, GetReviewsCallback callback);

    interface GetReviewsCallback {

        void onSuccess(List<Review> reviewsPhotos, boolean hasMore);

        void onError(String errorMessage);
    }
}
