/*
 * Declares uploading a review built from product info, with completion reported through
 * SimpleCallback, and looking up the description text that matches a numeric rating value.
 */
package com.talroza.app_v2.mvp.model.product_reviews;

import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.base.SuccessCallback;

public interface ReviewCreatingModel {

    void uploadReview(ProductInfo productInfo, SimpleCallback callback);

    void getRatingDescription(int ratingValue, RatingDescriptionGettingCallback callback);

    interface RatingDescriptionGettingCallback extends SuccessCallback<String>{}
}
