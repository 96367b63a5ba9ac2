/*
 * Keeps a replayable record of every call made on the review-creation screen so that a screen
 * which detaches and later reattaches can be brought back to its current state. Each interface
 * method wraps its arguments in a command object and hands it to viewCommands before and after
 * forwarding the call to every attached view. The strategy class passed to each command decides
 * whether the command is stored for replay, replaces an earlier one with the same tag, or is
 * dropped once it has run. Commands replay later through their apply method, which repeats the
 * original call.
 */
package com.talroza.app_v2.mvp.views.product_reviews;

import com.talroza.app_v2.entities.reviews.create_review.Photo;
import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CreateReviewView$$State extends MvpViewState<com.talroza.app_v2.mvp.views.product_reviews.CreateReviewView> implements com.talroza.app_v2.mvp.views.product_reviews.CreateReviewView
{
    public CreateReviewView$$State()
    {
        super();
    }

    /**
     * Holds the product info so that apply can repeat the call on a view that attaches later.
     * AddToEndSingleStrategy with tag "showProductInfo" means a newer call replaces the stored
     * one, so only the latest product info is replayed.
     */
    public class ShowProductInfoCommand extends ViewCommand<CreateReviewView>
    {
        public final ProductInfo productInfo;

        ShowProductInfoCommand(ProductInfo productInfo)
        {
            super("showProductInfo", AddToEndSingleStrategy.class);
            this.productInfo = productInfo;
        }

        @Override
        public void apply(CreateReviewView mvpView)
        {
            mvpView.showProductInfo(productInfo);
        }
    }

    @Override
    public void showProductInfo(ProductInfo productInfo)
    {
        ShowProductInfoCommand showProductInfoCommand = new ShowProductInfoCommand(productInfo);
        // beforeApply runs before the attached-view check so that the command is recorded even
        // when no view is present. In that case the early return below leaves it queued, and it is
        // applied when a view attaches.
        viewCommands.beforeApply(showProductInfoCommand);

        if (hasNotView())
        {
            return;
        }

        // Views that are already attached get the direct call rather than going through the
        // command's apply, which is kept for replay.
        for (CreateReviewView view : views)
        {
            view.showProductInfo(productInfo);
        }

        // afterApply lets the strategy drop commands that must run only once. For this
        // single-per-tag strategy the command stays stored for the next reattach.
        viewCommands.afterApply(showProductInfoCommand);
    }

    /**
     * Stores the rating and its description together, so replay restores both with one call and
     * they cannot get out of step.
     */
    public class ShowProductRatingCommand extends ViewCommand<CreateReviewView>
    {
        public final int rating;
        public final String ratingDescription;

        ShowProductRatingCommand(int rating, String ratingDescription)
        {
            super("showProductRating", AddToEndSingleStrategy.class);
            this.rating = rating;
            this.ratingDescription = ratingDescription;
        }

        @Override
        public void apply(CreateReviewView mvpView)
        {
            mvpView.showProductRating(rating, ratingDescription);
        }
    }

    @Override
    public void showProductRating(int productRating, String ratingDescription)
    {
        ShowProductRatingCommand showProductRatingCommand = new ShowProductRatingCommand(productRating, ratingDescription);
        viewCommands.beforeApply(showProductRatingCommand);

        if (hasNotView())
        {
            return;
        }

        for (CreateReviewView view : views)
        {
            view.showProductRating(productRating, ratingDescription);
        }

        viewCommands.afterApply(showProductRatingCommand);
    }

    public class ShowReviewPhotosCommand extends ViewCommand<CreateReviewView>
    {
        /**
         * This is the caller's list reference as passed in, with no copy made here, so replay
         * hands that same list object to the view.
         */
        public final List<Photo> photos;

        ShowReviewPhotosCommand(List<Photo> photos)
        {
            super("showReviewPhotos", AddToEndSingleStrategy.class);
            this.photos = photos;
        }

        @Override
        public void apply(CreateReviewView mvpView)
        {
            mvpView.showReviewPhotos(photos);
        }
    }

    @Override
    public void showReviewPhotos(List<Photo> photos)
    {
        ShowReviewPhotosCommand showReviewPhotosCommand = new ShowReviewPhotosCommand(photos);
        viewCommands.beforeApply(showReviewPhotosCommand);

        if (hasNotView())
        {
            return;
        }

        for (CreateReviewView view : views)
        {
            view.showReviewPhotos(photos);
        }

        viewCommands.afterApply(showReviewPhotosCommand);
    }

    /**
     * This command and the unavailable one share the tag "sendingState" but use AddToEndStrategy,
     * which appends every call and removes none. Replay runs all of them in call order, so the
     * view ends in the state of the last call. For example, the calls available, unavailable,
     * available store three commands, and after replay the view shows available.
     */
    public class ShowAvailableReviewSendingStateCommand extends ViewCommand<CreateReviewView>
    {
        ShowAvailableReviewSendingStateCommand()
        {
            super("sendingState", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateReviewView mvpView)
        {
            mvpView.showAvailableReviewSendingState();
        }
    }

    @Override
    public void showAvailableReviewSendingState()
    {
        ShowAvailableReviewSendingStateCommand showAvailableReviewSendingStateCommand = new ShowAvailableReviewSendingStateCommand();
        viewCommands.beforeApply(showAvailableReviewSendingStateCommand);

        if (hasNotView())
        {
            return;
        }

        for (CreateReviewView view : views)
        {
            view.showAvailableReviewSendingState();
        }

        viewCommands.afterApply(showAvailableReviewSendingStateCommand);
    }

    /**
     * This is the opposite toggle to the available command, with the same tag and strategy. The
     * queue therefore grows by one command for each call made to either method.
     */
    public class ShowUnavailableReviewSendingStateCommand extends ViewCommand<CreateReviewView>
    {
        ShowUnavailableReviewSendingStateCommand()
        {
            super("sendingState", AddToEndStrategy.class);
        }

        @Override
        public void apply(CreateReviewView mvpView)
        {
            mvpView.showUnavailableReviewSendingState();
        }
    }

    @Override
    public void showUnavailableReviewSendingState()
    {
        ShowUnavailableReviewSendingStateCommand showUnavailableReviewSendingStateCommand = new ShowUnavailableReviewSendingStateCommand();
        viewCommands.beforeApply(showUnavailableReviewSendingStateCommand);

        if (hasNotView())
        {
            return;
        }

        for (CreateReviewView view : views)
        {
            view.showUnavailableReviewSendingState();
        }

        viewCommands.afterApply(showUnavailableReviewSendingStateCommand);
    }

    /**
     * OneExecutionStateStrategy removes the command in afterApply, so a success already shown to
     * an attached view is not shown again after reattach. If no view was attached, the command
     * stays queued and runs exactly once on the next attach.
     */
    public class ShowSuccessfulReviewSendingStateCommand extends ViewCommand<CreateReviewView>
    {
        public final long cartItemId;

        ShowSuccessfulReviewSendingStateCommand(long cartItemId)
        {
            super("showSuccessfulReviewSendingState", OneExecutionStateStrategy.class);
            // The cart item id is kept in the command so that a deferred execution still passes
            // the same id.
            this.cartItemId = cartItemId;
        }

        @Override
        public void apply(CreateReviewView mvpView)
        {
            mvpView.showSuccessfulReviewSendingState(cartItemId);
        }
    }

    @Override
    public void showSuccessfulReviewSendingState(long cartItemId)
    {
        ShowSuccessfulReviewSendingStateCommand showSuccessfulReviewSendingStateCommand = new ShowSuccessfulReviewSendingStateCommand(cartItemId);
        viewCommands.beforeApply(showSuccessfulReviewSendingStateCommand);

        if (hasNotView())
        {
            return;
        }

        for (CreateReviewView view : views)
        {
            view.showSuccessfulReviewSendingState(cartItemId);
        }

        viewCommands.afterApply(showSuccessfulReviewSendingStateCommand);
    }

    /**
     * An error is one-shot like the success state. It is delivered once, either immediately or on
     * the next attach, and is never repeated on later reattaches.
     */
    public class ShowErrorCommand extends ViewCommand<CreateReviewView>
    {
        public final String error;

        ShowErrorCommand(String error)
        {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CreateReviewView mvpView)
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

        for (CreateReviewView view : views)
        {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Content visibility keeps only its latest value. A false followed by a true leaves just the
     * true command stored.
     */
    public class SetVisibilityContentCommand extends ViewCommand<CreateReviewView>
    {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility)
        {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CreateReviewView mvpView)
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

        for (CreateReviewView view : views)
        {
            view.setVisibilityContent(visibility);
        }

        viewCommands.afterApply(setVisibilityContentCommand);
    }

    /**
     * The loading flag has its own tag, so it is replaced independently of the content and waiting
     * flags. Calling setVisibilityLoading(true) and then (false) leaves only the false command to
     * replay.
     */
    public class SetVisibilityLoadingCommand extends ViewCommand<CreateReviewView>
    {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility)
        {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CreateReviewView mvpView)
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

        for (CreateReviewView view : views)
        {
            view.setVisibilityLoading(visibility);
        }

        viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    /**
     * The waiting flag is also single-per-tag under its own tag. A reattached view therefore gets
     * exactly one waiting-visibility call, carrying the last value set.
     */
    public class SetWaitingVisibilityCommand extends ViewCommand<CreateReviewView>
    {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility)
        {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CreateReviewView mvpView)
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

        // The loop reaches every attached view. An exception from one view would stop the loop
        // before afterApply is called.
        for (CreateReviewView view : views)
        {
            view.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(setWaitingVisibilityCommand);
    }
}
