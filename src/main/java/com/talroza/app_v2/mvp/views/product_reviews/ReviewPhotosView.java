/*
 * Declares the review-photos screen's calls. Replacing the whole list is replayable, while
 * appending, opening a review or the review list, and showing errors are delivered once.
 */
package com.talroza.app_v2.mvp.views.product_reviews;

import com.talroza.app.app.BaseView;
import com.talroza.app_v2.entities.reviews.Review;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ReviewPhotosView extends BaseView {

    /**
     * Only the most recent full list is kept for a reattached screen.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setReviews(List<Review> reviews);

    /**
     * Appended reviews are not replayed after reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void addReviews(List<Review> reviews);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showProductReviewsList(String typeId, String designId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showReview(Review review, int position);

}
