/*
 * Declares the reviews screen's own view calls, and for each one the Moxy strategy that decides
 * whether it is replayed to a view attaching later.
 */
package com.talroza.app_v2.mvp.views.product_reviews;

import com.talroza.app.app.BaseView;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.Review;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ReviewsView extends BaseView {

    @StateStrategyType(SingleStateStrategy.class)
    void setReviews(List<Review> reviews);
    /**
     * Appending is one-shot while replacing clears the queue, so replay restores only the most
     * recent full list.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void addReviews(List<Review> reviews);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFullScreenPhotos(Review review, int position);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContentLoadingError(ErrorInfo errorInfo);
}
