/*
 * Queues and forwards StoreMainView calls. Each method wraps its arguments in a nested ViewCommand
 * and passes it to viewCommands.beforeApply. It returns early when no view is attached; otherwise
 * it calls every attached view directly and then viewCommands.afterApply. The nested commands fix
 * each call's tag, which is its method name, and its strategy, and replay stored arguments through
 * apply when a view attaches. The favorites list and the three visibility flags keep only their
 * latest value; favorite toggles, the add confirmation and errors are delivered once.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.favorite.FavoriteItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class StoreMainView$$State extends MvpViewState<StoreMainView> implements StoreMainView {

    @Override
    public void setFavoriteItems(List<FavoriteItem> items) {
        // Built before the view check, so the favorites list is recorded even when no view is
        // attached.
        SetFavoriteItemsCommand setFavoriteItemsCommand = new SetFavoriteItemsCommand(items);
        // Under AddToEndSingleStrategy, beforeApply drops any earlier SetFavoriteItemsCommand and
        // appends this one. Two calls with lists A and then B leave only B to replay.
        this.viewCommands.beforeApply(setFavoriteItemsCommand);

        // Returning here skips afterApply, which leaves the command in the queue for the next
        // view.
        if (hasNotView())
            return;

        // Every attached view receives the same list reference.
        for (StoreMainView StoreMainView : this.views) {
            StoreMainView.setFavoriteItems(items);
        }

        // For this latest-value strategy, afterApply leaves the command queued, so views that
        // attach again get the list again.
        this.viewCommands.afterApply(setFavoriteItemsCommand);
    }

    @Override
    public void setProductAsFavorite(ShortItem shortItem) {
        // One-shot: with no view attached the command waits in the queue, runs once on the next
        // attach, and is then removed.
        SetProductAsFavoriteCommand setProductAsFavoriteCommand = new SetProductAsFavoriteCommand(shortItem);
        this.viewCommands.beforeApply(setProductAsFavoriteCommand);

        if (hasNotView())
            return;

        for (StoreMainView StoreMainView : this.views) {
            StoreMainView.setProductAsFavorite(shortItem);
        }

        this.viewCommands.afterApply(setProductAsFavoriteCommand);
    }

    @Override
    public void setProductAsNonFavorite(ShortItem shortItem) {
        // Favorite and non-favorite marks are separate one-shot commands. If both are called while
        // detached, both stay queued and replay in call order.
        SetProductAsNonFavoriteCommand setProductAsNonFavoriteCommand = new SetProductAsNonFavoriteCommand(shortItem);
        this.viewCommands.beforeApply(setProductAsNonFavoriteCommand);

        if (hasNotView())
            return;

        for (StoreMainView StoreMainView : this.views) {
            StoreMainView.setProductAsNonFavorite(shortItem);
        }

        this.viewCommands.afterApply(setProductAsNonFavoriteCommand);
    }

    @Override
    public void showSuccessfulAddingToFavorite(ShortItem item) {
        // The add confirmation is one-shot, so it is not shown again when a view re-attaches.
        ShowSuccessfulAddingToFavoriteCommand showSuccessfulAddingToFavoriteCommand = new ShowSuccessfulAddingToFavoriteCommand(item);
        this.viewCommands.beforeApply(showSuccessfulAddingToFavoriteCommand);

        if (hasNotView())
            return;

        for (StoreMainView StoreMainView : this.views) {
            StoreMainView.showSuccessfulAddingToFavorite(item);
        }

        this.viewCommands.afterApply(showSuccessfulAddingToFavoriteCommand);
    }

    @Override
    public void showError(String error) {
        // showError and the visibility setters below are inherited from BaseView. Their strategies
        // are set only in the command constructors here.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView())
            return;

        for (StoreMainView StoreMainView : this.views) {
            StoreMainView.showError(error);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void setVisibilityContent(boolean isContentVisible) {
        // Each visibility command is deduplicated by its own class, so the content, loading and
        // waiting flags are restored independently, each at its latest value.
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(isContentVisible);
        this.viewCommands.beforeApply(setVisibilityContentCommand);

        if (hasNotView())
            return;

        for (StoreMainView StoreMainView : this.views) {
            StoreMainView.setVisibilityContent(isContentVisible);
        }

        this.viewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void setVisibilityLoading(boolean isLoadingVisible) {
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(isLoadingVisible);
        this.viewCommands.beforeApply(setVisibilityLoadingCommand);

        if (hasNotView())
            return;

        for (StoreMainView StoreMainView : this.views) {
            StoreMainView.setVisibilityLoading(isLoadingVisible);
        }

        this.viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    @Override
    public void setWaitingVisibility(boolean isWaitingVisible) {
        SetWaitingVisibilityCommand setWaitingVisibilityCommand = new SetWaitingVisibilityCommand(isWaitingVisible);
        this.viewCommands.beforeApply(setWaitingVisibilityCommand);

        if (hasNotView())
            return;

        for (StoreMainView StoreMainView : this.views) {
            StoreMainView.setWaitingVisibility(isWaitingVisible);
        }

        this.viewCommands.afterApply(setWaitingVisibilityCommand);
    }

    /**
     * Tag and strategy are fixed in the constructor, not passed in by the caller.
     */
    public class SetFavoriteItemsCommand extends ViewCommand<StoreMainView> {
        public final List<FavoriteItem> items;

        SetFavoriteItemsCommand(List<FavoriteItem> items) {
            super("setFavoriteItems", AddToEndSingleStrategy.class);
            // Stores the caller's list without copying, so a replay sees the list's contents at
            // replay time.
            this.items = items;
        }

        @Override
        public void apply(StoreMainView mvpView) {
            mvpView.setFavoriteItems(this.items);
        }
    }

    public class SetProductAsFavoriteCommand extends ViewCommand<StoreMainView> {
        public final ShortItem productShortData;

        SetProductAsFavoriteCommand(ShortItem shortItem) {
            // One-shot strategy: apply runs at most once for a queued call.
            super("setProductAsFavorite", OneExecutionStateStrategy.class);
            this.productShortData = shortItem;
        }

        @Override
        public void apply(StoreMainView mvpView) {
            mvpView.setProductAsFavorite(this.productShortData);
        }
    }

    public class SetProductAsNonFavoriteCommand extends ViewCommand<StoreMainView> {
        public final ShortItem productShortData;

        SetProductAsNonFavoriteCommand(ShortItem shortItem) {
            super("setProductAsNonFavorite", OneExecutionStateStrategy.class);
            this.productShortData = shortItem;
        }

        @Override
        public void apply(StoreMainView mvpView) {
            mvpView.setProductAsNonFavorite(this.productShortData);
        }
    }

    public class ShowSuccessfulAddingToFavoriteCommand extends ViewCommand<StoreMainView> {
        public final ShortItem productShortData;

        ShowSuccessfulAddingToFavoriteCommand(ShortItem item) {
            super("showSuccessfulAddingToFavorite", OneExecutionStateStrategy.class);
            this.productShortData = item;
        }

        @Override
        public void apply(StoreMainView mvpView) {
            mvpView.showSuccessfulAddingToFavorite(this.productShortData);
        }
    }

    /**
     * Errors are delivered once and then removed by afterApply.
     */
    public class ShowErrorCommand extends ViewCommand<StoreMainView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(StoreMainView mvpView) {
            mvpView.showError(this.error);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<StoreMainView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean isContentVisible) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = isContentVisible;
        }

        @Override
        public void apply(StoreMainView mvpView) {
            mvpView.setVisibilityContent(this.visibility);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<StoreMainView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean isLoadingVisible) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = isLoadingVisible;
        }

        @Override
        public void apply(StoreMainView mvpView) {
            mvpView.setVisibilityLoading(this.visibility);
        }
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<StoreMainView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean isWaitingVisible) {
            // The last visibility command. Like the others, it holds one boolean and replays it
            // through setWaitingVisibility.
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = isWaitingVisible;
        }

        @Override
        public void apply(StoreMainView mvpView) {
            mvpView.setWaitingVisibility(this.visibility);
        }
    }
}
