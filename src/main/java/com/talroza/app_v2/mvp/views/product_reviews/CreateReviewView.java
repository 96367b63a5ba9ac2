/*
 * Declares what the review-creation screen shows: product info, a rating with its description,
 * photos, and the sending state. The strategy annotations decide which calls are replayed to a
 * reattached screen and which run only once.
 */
package com.talroza.app_v2.mvp.views.product_reviews;

import com.talroza.app.app.BaseView;
import com.talroza.app_v2.entities.reviews.create_review.Photo;
import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface CreateReviewView extends BaseView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProductInfo(ProductInfo productInfo);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProductRating(int productRating, String ratingDescription);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showReviewPhotos(List<Photo> photos);

    /**
     * The available and unavailable states share the "sendingState" tag under an appending
     * strategy, so both calls accumulate and are replayed in call order.
     */
    @StateStrategyType(value = AddToEndStrategy.class, tag = "sendingState")
    void showAvailableReviewSendingState();

    @StateStrategyType(value = AddToEndStrategy.class, tag = "sendingState")
    void showUnavailableReviewSendingState();

    /**
     * Success is one-shot. It is not replayed after it has been delivered to a view.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSuccessfulReviewSendingState(long cartItemId);
}
