/*
 * Records each call made on the reviews screen as a command object and forwards it to every
 * attached view, so that a view attaching later can be brought up to date. Each interface method
 * builds its command, passes it to viewCommands.beforeApply, calls the same method on each view in
 * views, and then calls viewCommands.afterApply. The strategy class named in each command's
 * constructor decides which commands stay queued for replay. The queue in viewCommands is the only
 * state shared between calls, and a method that finds no view returns before afterApply.
 */
package com.talroza.app_v2.mvp.views.product_reviews;

import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.Review;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

public class ReviewsView$$State extends MvpViewState<ReviewsView> implements ReviewsView {

    /**
     * Carries the error text. With OneExecutionStateStrategy it stays queued only until it has run
     * once on a view, so a view attached afterwards does not show the same error again.
     */
    public class ShowErrorCommand
            extends ViewCommand<ReviewsView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        public void apply(ReviewsView mvpView) {
            mvpView.showError(this.error);
        }
    }

    public class SetVisibilityContentCommand
            extends ViewCommand<ReviewsView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            // With AddToEndSingleStrategy, queuing this command drops any earlier command tagged
            // setVisibilityContent, so only the last value is replayed. The tag string must be
            // unique per method for this matching to work.
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(ReviewsView mvpView) {
            mvpView.setVisibilityContent(this.visibility);
        }
    }

    public class SetVisibilityLoadingCommand
            extends ViewCommand<ReviewsView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(ReviewsView mvpView) {
            mvpView.setVisibilityLoading(this.visibility);
        }
    }

    public class SetWaitingVisibilityCommand
            extends ViewCommand<ReviewsView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(ReviewsView mvpView) {
            mvpView.setWaitingVisibility(this.visibility);
        }
    }

    public class SetReviewsCommand extends ViewCommand<ReviewsView> {
        public final List<Review> reviews;

        SetReviewsCommand(List<Review> reviews) {
            // SingleStateStrategy clears the whole queue before adding this command. After
            // setReviews, a newly attached view gets only this list, without any visibility or
            // error command queued earlier.
            super("setReviews", SingleStateStrategy.class);
            this.reviews = reviews;
        }

        public void apply(ReviewsView mvpView) {
            mvpView.setReviews(reviews);
        }
    }

    public class AddReviewsCommand extends ViewCommand<ReviewsView> {
        public final List<Review> reviews;

        AddReviewsCommand(List<Review> reviews) {
            // An appended page runs once and is then removed from the queue. A view attached later
            // therefore receives the last setReviews list without the pages added after it.
            super("addReviews", OneExecutionStateStrategy.class);
            this.reviews = reviews;
        }

        public void apply(ReviewsView mvpView) {
            mvpView.addReviews(reviews);
        }
    }

    /**
     * Keeps the review and position passed to showFullScreenPhotos. As a one-shot command, the
     * photo screen opens once and does not reopen when a view attaches again.
     */
    public class ShowFullScreenPhotosCommand extends ViewCommand<ReviewsView> {
        public final Review review;
        public final int position;

        ShowFullScreenPhotosCommand(Review review, int position) {
            super("showFullScreenPhotos", OneExecutionStateStrategy.class);
            this.review = review;
            this.position = position;
        }

        public void apply(ReviewsView mvpView) {
            mvpView.showFullScreenPhotos(review, position);
        }
    }

    public class ShowContentLoadingErrorCommand
            extends ViewCommand<ReviewsView> {

        public final ErrorInfo errorInfo;

        ShowContentLoadingErrorCommand(ErrorInfo errorInfo) {
            // Unlike showError, this command stays queued. It replaces any earlier command with
            // the same tag, so a recreated view still shows the latest loading error until a newer
            // one replaces it or setReviews clears the queue.
            super("showContentLoadingError", AddToEndSingleStrategy.class);
            this.errorInfo = errorInfo;
        }

        public void apply(ReviewsView mvpView) {
            mvpView.showContentLoadingError(errorInfo);
        }
    }


    @Override
    public void setReviews(List<Review> reviews) {
        ReviewsView$$State.SetReviewsCommand command = new ReviewsView$$State.SetReviewsCommand(reviews);
        // The command is queued before the view check so that, when no view is attached, it still
        // waits in viewCommands for the next one.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves a one-shot command in the queue. It then
        // runs on the next attached view and is removed only after that.
        if (hasNotView()) return;

        for(ReviewsView view : views) {
            view.setReviews(reviews);
        }

        // afterApply lets the strategy trim the queue once the views have run the command.
        // SingleStateStrategy leaves the list in place.
        viewCommands.afterApply(command);
    }

    @Override
    public void addReviews(List<Review> reviews) {
        ReviewsView$$State.AddReviewsCommand command = new ReviewsView$$State.AddReviewsCommand(reviews);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ReviewsView view : views) {
            view.addReviews(reviews);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFullScreenPhotos(Review review, int position) {
        ReviewsView$$State.ShowFullScreenPhotosCommand command = new ReviewsView$$State.ShowFullScreenPhotosCommand(review, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ReviewsView view : views) {
            view.showFullScreenPhotos(review, position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContentLoadingError(ErrorInfo errorInfo) {
        ReviewsView$$State.ShowContentLoadingErrorCommand command = new ReviewsView$$State.ShowContentLoadingErrorCommand(errorInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ReviewsView view : views) {
            view.showContentLoadingError(errorInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        ReviewsView$$State.ShowErrorCommand command = new ReviewsView$$State.ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ReviewsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        ReviewsView$$State.SetVisibilityContentCommand command = new ReviewsView$$State.SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ReviewsView view : views) {
            view.setVisibilityContent(visibility);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        // For example, calling setVisibilityLoading(true) and then (false) leaves a single queued
        // command holding false for replay.
        ReviewsView$$State.SetVisibilityLoadingCommand command = new ReviewsView$$State.SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ReviewsView view : views) {
            view.setVisibilityLoading(visibility);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        // Follows the same queue-then-forward order as the other methods. A reattached view
        // restores only the last waiting value.
        ReviewsView$$State.SetWaitingVisibilityCommand command = new ReviewsView$$State.SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ReviewsView view : views) {
            view.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }


}
