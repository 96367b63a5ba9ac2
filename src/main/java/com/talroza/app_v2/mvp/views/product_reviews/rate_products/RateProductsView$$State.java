/*
 * Stands between the presenter and the screen for rating an order's products: each call becomes a
 * command in viewCommands and is then run on every attached view. The strategy each command names
 * in its constructor governs what a later-attaching view replays. The order items, visibility
 * flags and empty state survive, while errors and navigation to the review form run once. Every
 * method keeps the same order: beforeApply, an early return when no view is attached, the loop
 * over views, then afterApply.
 */
package com.talroza.app_v2.mvp.views.product_reviews.rate_products;

import com.talroza.app.entities.CartItem;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

public class RateProductsView$$State extends MvpViewState<RateProductsView> implements RateProductsView {

    public class ShowErrorCommand
            extends ViewCommand<RateProductsView> {
        public final String error;

        ShowErrorCommand(String error) {
            // This error is queued only until a view has run it once.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        public void apply(RateProductsView mvpView) {
            mvpView.showError(this.error);
        }
    }

    public class SetVisibilityContentCommand
            extends ViewCommand<RateProductsView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(RateProductsView mvpView) {
            mvpView.setVisibilityContent(this.visibility);
        }
    }

    public class SetVisibilityLoadingCommand
            extends ViewCommand<RateProductsView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(RateProductsView mvpView) {
            mvpView.setVisibilityLoading(this.visibility);
        }
    }

    public class SetWaitingVisibilityCommand
            extends ViewCommand<RateProductsView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        public void apply(RateProductsView mvpView) {
            mvpView.setWaitingVisibility(this.visibility);
        }
    }

    public class ShowOrderItemsCommand extends ViewCommand<RateProductsView> {
        public final List<CartItem> orderItems;

        ShowOrderItemsCommand(List<CartItem> orderItems) {
            // Replaces any earlier order-items command, so a reattached view rebuilds its list
            // from the latest items only. That command is dropped again if
            // showNoProductsForCreatingReviewState clears the queue.
            super("showOrderItems", AddToEndSingleStrategy.class);
            this.orderItems = orderItems;
        }

        public void apply(RateProductsView mvpView) {
            mvpView.showOrderItems(orderItems);
        }
    }

    public class ShowOrderLoadingErrorCommand
            extends ViewCommand<RateProductsView> {

        public final ErrorInfo errorInfo;

        ShowOrderLoadingErrorCommand(ErrorInfo errorInfo) {
            // Unlike showContentLoadingError on the reviews screen, an order loading error is
            // one-shot and is not shown again after the view is recreated.
            super("showOrderLoadingError", OneExecutionStateStrategy.class);
            this.errorInfo = errorInfo;
        }

        public void apply(RateProductsView mvpView) {
            mvpView.showOrderLoadingError(errorInfo);
        }
    }

    /**
     * Carries the ProductInfo for the review form. Because it is one-shot, the navigation happens
     * once and does not repeat when the view attaches again.
     */
    public class ShowCreateProductReviewScreenCommand
            extends ViewCommand<RateProductsView> {
        public final ProductInfo productInfo;

        ShowCreateProductReviewScreenCommand(ProductInfo productInfo) {
            super("showCreateProductReviewScreen", OneExecutionStateStrategy.class);
            this.productInfo = productInfo;
        }

        public void apply(RateProductsView mvpView) {
            mvpView.showCreateProductReviewScreen(this.productInfo);
        }
    }

    public class ShowNoProductsForCreatingReviewStateCommand
            extends ViewCommand<RateProductsView> {

        /**
         * SingleStateStrategy empties the queue before adding this command. Afterwards a newly
         * attached view replays just this empty state, without the item list or any visibility
         * command queued before it.
         */
        ShowNoProductsForCreatingReviewStateCommand() {
            super("showNoProductsForCreatingReviewState", SingleStateStrategy.class);
        }

        public void apply(RateProductsView mvpView) {
            mvpView.showNoProductsForCreatingReviewState();
        }
    }

    @Override
    public void showOrderItems(List<CartItem> orderItems) {
        // Built before the view check so the items are kept for a view that is not attached yet.
        RateProductsView$$State.ShowOrderItemsCommand command = new RateProductsView$$State.ShowOrderItemsCommand(orderItems);
        viewCommands.beforeApply(command);

        // With no view, the method ends here. The queued command waits for the next attach, and
        // afterApply is not reached.
        if (hasNotView()) return;

        for(RateProductsView view : views) {
            view.showOrderItems(orderItems);
        }

        // For AddToEndSingleStrategy, afterApply leaves the queue unchanged, so the item list
        // remains available for replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void showOrderLoadingError(ErrorInfo errorInfo) {
        RateProductsView$$State.ShowOrderLoadingErrorCommand command = new RateProductsView$$State.ShowOrderLoadingErrorCommand(errorInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(RateProductsView view : views) {
            view.showOrderLoadingError(errorInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCreateProductReviewScreen(ProductInfo productInfo) {
        RateProductsView$$State.ShowCreateProductReviewScreenCommand command = new RateProductsView$$State.ShowCreateProductReviewScreenCommand(productInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(RateProductsView view : views) {
            view.showCreateProductReviewScreen(productInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNoProductsForCreatingReviewState() {
        // The command object is created even though it has no arguments, because the queue stores
        // commands rather than method calls.
        RateProductsView$$State.ShowNoProductsForCreatingReviewStateCommand command = new RateProductsView$$State.ShowNoProductsForCreatingReviewStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(RateProductsView view : views) {
            view.showNoProductsForCreatingReviewState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        RateProductsView$$State.ShowErrorCommand command = new RateProductsView$$State.ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(RateProductsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        RateProductsView$$State.SetVisibilityContentCommand command = new RateProductsView$$State.SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(RateProductsView view : views) {
            view.setVisibilityContent(visibility);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        // Loading visibility is kept under its own tag, separate from content visibility, so
        // setting one does not remove the other from the queue.
        RateProductsView$$State.SetVisibilityLoadingCommand command = new RateProductsView$$State.SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(RateProductsView view : views) {
            view.setVisibilityLoading(visibility);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        // The waiting flag keeps only its last value in the queue. Toggling it true and then false
        // leaves one command holding false for replay.
        RateProductsView$$State.SetWaitingVisibilityCommand command = new RateProductsView$$State.SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(RateProductsView view : views) {
            view.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }


}
