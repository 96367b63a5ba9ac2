/*
 * Records calls made to the review-photos screen so that a detached screen can be restored when it
 * reattaches. Each method wraps its arguments in a command, registers the command with
 * viewCommands, forwards the call to all attached views, and then lets the strategy remove the
 * command if it is one-shot. The full review list is stored for replay under a single-per-tag
 * strategy. Appended pages, review openings, list openings and errors run exactly once, either
 * immediately or on the next attach.
 */
package com.talroza.app_v2.mvp.views.product_reviews;

import com.talroza.app_v2.entities.reviews.Review;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ReviewPhotosView$$State extends MvpViewState<com.talroza.app_v2.mvp.views.product_reviews.ReviewPhotosView> implements com.talroza.app_v2.mvp.views.product_reviews.ReviewPhotosView
{
    public ReviewPhotosView$$State()
    {
        super();
    }


    /**
     * AddToEndSingleStrategy keeps only the most recent full list, so each setReviews call
     * replaces the previously stored list.
     */
    public class SetReviewsCommand extends ViewCommand<ReviewPhotosView>
    {
        public final List<Review> reviews;

        SetReviewsCommand(List<Review> reviews)
        {
            super("setReviews", AddToEndSingleStrategy.class);
            this.reviews = reviews;
        }

        @Override
        public void apply(ReviewPhotosView mvpView)
        {
            mvpView.setReviews(reviews);
        }
    }

    @Override
    public void setReviews(List<Review> reviews)
    {
        SetReviewsCommand setReviewsCommand = new SetReviewsCommand(reviews);
        viewCommands.beforeApply(setReviewsCommand);

        if (hasNotView())
        {
            return;
        }

        for (ReviewPhotosView view : views)
        {
            view.setReviews(reviews);
        }

        viewCommands.afterApply(setReviewsCommand);
    }

    /**
     * Appended reviews are one-shot, so they are not part of the replayed state. For example,
     * setReviews(A) followed by addReviews(B) on an attached view replays only setReviews(A) after
     * reattach, and the view then receives A alone.
     */
    public class AddReviewsCommand extends ViewCommand<ReviewPhotosView>
    {
        public final List<Review> reviews;

        AddReviewsCommand(List<Review> reviews)
        {
            super("addReviews", OneExecutionStateStrategy.class);
            this.reviews = reviews;
        }

        @Override
        public void apply(ReviewPhotosView mvpView)
        {
            mvpView.addReviews(reviews);
        }
    }

    @Override
    public void addReviews(List<Review> reviews)
    {
        AddReviewsCommand addReviewsCommand = new AddReviewsCommand(reviews);
        // Registering the command first means a page added while no view is attached is still
        // delivered once, when a view attaches.
        viewCommands.beforeApply(addReviewsCommand);

        if (hasNotView())
        {
            return;
        }

        for (ReviewPhotosView view : views)
        {
            view.addReviews(reviews);
        }

        viewCommands.afterApply(addReviewsCommand);
    }

    /**
     * The product type id and design id are stored so that a deferred one-shot delivery passes the
     * same pair. The command runs once and is never repeated on later reattaches.
     */
    public class ShowProductReviewsListCommand extends ViewCommand<ReviewPhotosView>
    {
        public final String productTypeId;
        public final String designId;

        ShowProductReviewsListCommand(String productTypeId, String designId)
        {
            super("showProductReviewsList", OneExecutionStateStrategy.class);
            this.productTypeId = productTypeId;
            this.designId = designId;
        }

        @Override
        public void apply(ReviewPhotosView mvpView)
        {
            mvpView.showProductReviewsList(productTypeId, designId);
        }
    }

    @Override
    public void showProductReviewsList(String productTypeId, String designId)
    {
        ShowProductReviewsListCommand showProductReviewsListCommand = new ShowProductReviewsListCommand(productTypeId, designId);
        viewCommands.beforeApply(showProductReviewsListCommand);

        if (hasNotView())
        {
            return;
        }

        for (ReviewPhotosView view : views)
        {
            view.showProductReviewsList(productTypeId, designId);
        }

        viewCommands.afterApply(showProductReviewsListCommand);
    }

    /**
     * The review and its position travel together, and the call is delivered to a view once only.
     */
    public class ShowReviewCommand extends ViewCommand<ReviewPhotosView>
    {
        public final Review review;
        public final int position;

        ShowReviewCommand(Review review, int position)
        {
            super("showReview", OneExecutionStateStrategy.class);
            this.review = review;
            this.position = position;
        }

        @Override
        public void apply(ReviewPhotosView mvpView)
        {
            mvpView.showReview(review, position);
        }
    }

    @Override
    public void showReview(Review review, int position)
    {
        ShowReviewCommand showReviewCommand = new ShowReviewCommand(review, position);
        viewCommands.beforeApply(showReviewCommand);

        if (hasNotView())
        {
            return;
        }

        for (ReviewPhotosView view : views)
        {
            view.showReview(review, position);
        }

        viewCommands.afterApply(showReviewCommand);
    }

    /**
     * Errors are one-shot: shown once, immediately or on the next attach, and not repeated after
     * that.
     */
    public class ShowErrorCommand extends ViewCommand<ReviewPhotosView>
    {
        public final String error;

        ShowErrorCommand(String error)
        {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ReviewPhotosView mvpView)
        {
            mvpView.showError(error);
        }
    }

    @Override
    public void showError(String error)
    {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView())
        {
            return;
        }

        for (ReviewPhotosView view : views)
        {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Content visibility keeps only its last value for replay.
     */
    public class SetVisibilityContentCommand extends ViewCommand<ReviewPhotosView>
    {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility)
        {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ReviewPhotosView mvpView)
        {
            mvpView.setVisibilityContent(visibility);
        }
    }

    @Override
    public void setVisibilityContent(boolean visibility)
    {
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(setVisibilityContentCommand);

        if (hasNotView())
        {
            return;
        }

        for (ReviewPhotosView view : views)
        {
            view.setVisibilityContent(visibility);
        }

        viewCommands.afterApply(setVisibilityContentCommand);
    }

    /**
     * The loading flag is replaced per tag, so a true followed by a false leaves only false
     * stored.
     */
    public class SetVisibilityLoadingCommand extends ViewCommand<ReviewPhotosView>
    {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility)
        {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ReviewPhotosView mvpView)
        {
            mvpView.setVisibilityLoading(visibility);
        }
    }

    @Override
    public void setVisibilityLoading(boolean visibility)
    {
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(setVisibilityLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (ReviewPhotosView view : views)
        {
            view.setVisibilityLoading(visibility);
        }

        viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    /**
     * The waiting flag is tracked under its own tag, independently of the content and loading
     * flags.
     */
    public class SetWaitingVisibilityCommand extends ViewCommand<ReviewPhotosView>
    {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility)
        {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(ReviewPhotosView mvpView)
        {
            mvpView.setWaitingVisibility(visibility);
        }
    }

    @Override
    public void setWaitingVisibility(boolean visibility)
    {
        SetWaitingVisibilityCommand setWaitingVisibilityCommand = new SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(setWaitingVisibilityCommand);

        if (hasNotView())
        {
            return;
        }

        // Attached views receive the direct call. The stored command is used only for later
        // replay, if the strategy kept it.
        for (ReviewPhotosView view : views)
        {
            view.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(setWaitingVisibilityCommand);
    }
}
