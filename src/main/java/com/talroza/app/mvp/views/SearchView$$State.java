/*
 * Records calls made on a SearchView and forwards them to attached views, so a view that attaches
 * later can be brought to the same state. Each overridden method wraps its arguments in a matching
 * nested ViewCommand and passes it to viewCommands.beforeApply, so the command's strategy can
 * update the stored queue. It returns early when no view is attached; otherwise it calls the same
 * method on each attached view and then calls viewCommands.afterApply. The nested commands hold
 * the arguments in public final fields and replay them through apply. The tag and strategy each
 * command passes to the ViewCommand constructor decide what stays queued and for how long.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.extensions.moxy.AddToEndSingleTagStrategy;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SearchView$$State extends MvpViewState<SearchView> implements SearchView {

    @Override
    public void showSearchResult(List<ShortItem> shortItems) {
        // The command is built before the view check, so the call is recorded even when no view is
        // attached. MvpViewState replays queued commands through apply when a view attaches.
        ShowSearchResultCommand showSearchResultCommand = new ShowSearchResultCommand(shortItems);
        // beforeApply runs this command's strategy against the stored queue. Here that is
        // AddToEndSingleTagStrategy with the tag search_result, and ShowContentLoadingErrorCommand
        // is built with the same pair.
        this.viewCommands.beforeApply(showSearchResultCommand);

        // With no attached view the method stops here, so afterApply is skipped and the command
        // stays queued for the next view to attach.
        if (hasNotView())
            return;

        // Each attached view gets the direct call with the same list reference. The command's
        // apply is used only when the queue is replayed.
        for (SearchView SearchView : this.views) {
            SearchView.showSearchResult(shortItems);
        }

        // afterApply lets the strategy act after delivery. Under OneExecutionStateStrategy it
        // removes the command, so the command is not replayed to views that attach later.
        this.viewCommands.afterApply(showSearchResultCommand);
    }

    @Override
    public void addSearchResult(List<ShortItem> shortItems) {
        // AddSearchResultCommand uses OneExecutionStateStrategy. It is queued while no view is
        // attached, delivered once, then dropped, so the same list is not appended again when a
        // view re-attaches.
        AddSearchResultCommand addSearchResultCommand = new AddSearchResultCommand(shortItems);
        this.viewCommands.beforeApply(addSearchResultCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.addSearchResult(shortItems);
        }

        this.viewCommands.afterApply(addSearchResultCommand);
    }

    @Override
    public void setHasMoreDataToLoad() {
        // The command carries no arguments. Like the other one-shot calls, it is delivered once
        // and then removed.
        SetHasMoreDataToLoadCommand setHasMoreDataToLoadCommand = new SetHasMoreDataToLoadCommand();
        this.viewCommands.beforeApply(setHasMoreDataToLoadCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.setHasMoreDataToLoad();
        }

        this.viewCommands.afterApply(setHasMoreDataToLoadCommand);
    }

    @Override
    public void successSearch(String query, List<ShortItem> shortProducts) {
        // query and shortProducts travel in one one-shot command, so a replay delivers them as a
        // pair in a single successSearch call.
        SuccessSearchCommand successSearchCommand = new SuccessSearchCommand(query, shortProducts);
        this.viewCommands.beforeApply(successSearchCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.successSearch(query, shortProducts);
        }

        this.viewCommands.afterApply(successSearchCommand);
    }

    @Override
    public void setQuery(String query) {
        // setQuery uses AddToEndSingleStrategy, so the queue keeps only the most recent query.
        // After setQuery("a") and then setQuery("ab"), a view attaching later receives only "ab".
        SetQueryCommand setQueryCommand = new SetQueryCommand(query);
        this.viewCommands.beforeApply(setQueryCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.setQuery(query);
        }

        this.viewCommands.afterApply(setQueryCommand);
    }

    @Override
    public void setEmptyViewVisibility(boolean isVisible) {
        // As with setQuery, only the latest value is kept. Calling with true and then false leaves
        // just the false command queued.
        SetEmptyViewVisibilityCommand setEmptyViewVisibilityCommand = new SetEmptyViewVisibilityCommand(isVisible);
        this.viewCommands.beforeApply(setEmptyViewVisibilityCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.setEmptyViewVisibility(isVisible);
        }

        this.viewCommands.afterApply(setEmptyViewVisibilityCommand);
    }

    @Override
    public void clearFilters() {
        // clearFilters is one-shot: it waits in the queue if no view is attached, runs once, and
        // is not repeated on later attaches.
        ClearFiltersCommand clearFiltersCommand = new ClearFiltersCommand();
        this.viewCommands.beforeApply(clearFiltersCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.clearFilters();
        }

        this.viewCommands.afterApply(clearFiltersCommand);
    }

    @Override
    public void showShortItemFavoriteStatus(ShortItem item) {
        // Each favorite-status update is its own one-shot command. Several calls made while
        // detached are all queued and replayed in call order.
        ShowShortItemFavoriteStatusCommand showShortItemFavoriteStatusCommand = new ShowShortItemFavoriteStatusCommand(item);
        this.viewCommands.beforeApply(showShortItemFavoriteStatusCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.showShortItemFavoriteStatus(item);
        }

        this.viewCommands.afterApply(showShortItemFavoriteStatusCommand);
    }

    @Override
    public void showSuccessfulAddingToFavorite(ShortItem item) {
        ShowSuccessfulAddingToFavoriteCommand showSuccessfulAddingToFavoriteCommand = new ShowSuccessfulAddingToFavoriteCommand(item);
        this.viewCommands.beforeApply(showSuccessfulAddingToFavoriteCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.showSuccessfulAddingToFavorite(item);
        }

        this.viewCommands.afterApply(showSuccessfulAddingToFavoriteCommand);
    }

    @Override
    public void showContentLoadingError(String error) {
        // The error command is built with the same tag and strategy as the search-result command,
        // so both reach the tag strategy under the key search_result.
        ShowContentLoadingErrorCommand showContentLoadingErrorCommand = new ShowContentLoadingErrorCommand(error);
        this.viewCommands.beforeApply(showContentLoadingErrorCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.showContentLoadingError(error);
        }

        this.viewCommands.afterApply(showContentLoadingErrorCommand);
    }

    @Override
    public void showData(List<Object> data) {
        // showData and the calls below are not declared in SearchView itself but inherited. Their
        // strategies are fixed only in the command constructors: AddToEndSingleStrategy for
        // showData and the visibility setters, and OneExecutionStateStrategy for showError.
        ShowDataCommand showDataCommand = new ShowDataCommand(data);
        this.viewCommands.beforeApply(showDataCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.showData(data);
        }

        this.viewCommands.afterApply(showDataCommand);
    }

    @Override
    public void showError(String error) {
        // showError is one-shot. A view that attaches later still receives an error raised while
        // no view was attached, but never an error that was already delivered.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.showError(error);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void setVisibilityContent(boolean isContentVisible) {
        // AddToEndSingleStrategy compares commands by class, so the content, loading and waiting
        // flags each keep their own latest value and are restored side by side.
        SetVisibilityContentCommand setVisibilityContentCommand = new SetVisibilityContentCommand(isContentVisible);
        this.viewCommands.beforeApply(setVisibilityContentCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.setVisibilityContent(isContentVisible);
        }

        this.viewCommands.afterApply(setVisibilityContentCommand);
    }

    @Override
    public void setVisibilityLoading(boolean isLoadingVisible) {
        SetVisibilityLoadingCommand setVisibilityLoadingCommand = new SetVisibilityLoadingCommand(isLoadingVisible);
        this.viewCommands.beforeApply(setVisibilityLoadingCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.setVisibilityLoading(isLoadingVisible);
        }

        this.viewCommands.afterApply(setVisibilityLoadingCommand);
    }

    @Override
    public void setWaitingVisibility(boolean isWaitingVisible) {
        SetWaitingVisibilityCommand setWaitingVisibilityCommand = new SetWaitingVisibilityCommand(isWaitingVisible);
        this.viewCommands.beforeApply(setWaitingVisibilityCommand);

        if (hasNotView())
            return;

        for (SearchView SearchView : this.views) {
            SearchView.setWaitingVisibility(isWaitingVisible);
        }

        this.viewCommands.afterApply(setWaitingVisibilityCommand);
    }

    /**
     * The first constructor argument of each nested command is its tag and the second its strategy
     * class. apply calls the matching view method with the stored arguments.
     */
    public class ShowSearchResultCommand extends ViewCommand<SearchView> {
        public final List<ShortItem> items;

        ShowSearchResultCommand(List<ShortItem> shortItems) {
            // Most commands use their method name as tag; search_result is shared only with
            // ShowContentLoadingErrorCommand.
            super("search_result", AddToEndSingleTagStrategy.class);
            // The list reference is stored as is, so changes made to that list later show up when
            // the command is replayed.
            this.items = shortItems;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showSearchResult(this.items);
        }
    }

    public class AddSearchResultCommand extends ViewCommand<SearchView> {
        public final List<ShortItem> items;

        AddSearchResultCommand(List<ShortItem> shortItems) {
            // The tag is the method name. The one-shot strategy means apply runs at most once for
            // a call that was queued while detached.
            super("addSearchResult", OneExecutionStateStrategy.class);
            this.items = shortItems;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.addSearchResult(this.items);
        }
    }

    public class SetHasMoreDataToLoadCommand extends ViewCommand<SearchView> {
        SetHasMoreDataToLoadCommand() {
            super("setHasMoreDataToLoad", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setHasMoreDataToLoad();
        }
    }

    public class SuccessSearchCommand extends ViewCommand<SearchView> {
        public final String query;
        public final List<ShortItem> items;

        /**
         * Both arguments are kept, so a replayed successSearch receives the same query and item
         * list.
         */
        SuccessSearchCommand(String query, List<ShortItem> shortProducts) {
            super("successSearch", OneExecutionStateStrategy.class);
            this.query = query;
            this.items = shortProducts;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.successSearch(this.query, this.items);
        }
    }

    public class SetQueryCommand extends ViewCommand<SearchView> {
        public final String query;

        /**
         * Only one SetQueryCommand survives in the queue at a time, because a newer one replaces
         * it.
         */
        SetQueryCommand(String query) {
            super("setQuery", AddToEndSingleStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setQuery(this.query);
        }
    }

    public class SetEmptyViewVisibilityCommand extends ViewCommand<SearchView> {
        public final boolean visibility;

        SetEmptyViewVisibilityCommand(boolean isVisible) {
            super("setEmptyViewVisibility", AddToEndSingleStrategy.class);
            this.visibility = isVisible;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setEmptyViewVisibility(this.visibility);
        }
    }

    public class ClearFiltersCommand extends ViewCommand<SearchView> {
        ClearFiltersCommand() {
            super("clearFilters", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.clearFilters();
        }
    }

    public class ShowShortItemFavoriteStatusCommand extends ViewCommand<SearchView> {
        public final ShortItem productShortData;

        ShowShortItemFavoriteStatusCommand(ShortItem item) {
            super("showShortItemFavoriteStatus", OneExecutionStateStrategy.class);
            this.productShortData = item;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showShortItemFavoriteStatus(this.productShortData);
        }
    }

    public class ShowSuccessfulAddingToFavoriteCommand extends ViewCommand<SearchView> {
        public final ShortItem productShortData;

        ShowSuccessfulAddingToFavoriteCommand(ShortItem item) {
            super("showSuccessfulAddingToFavorite", OneExecutionStateStrategy.class);
            this.productShortData = item;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showSuccessfulAddingToFavorite(this.productShortData);
        }
    }

    public class ShowContentLoadingErrorCommand extends ViewCommand<SearchView> {
        public final String error;

        ShowContentLoadingErrorCommand(String error) {
            // This command reuses the tag search_result instead of its method name, which ties it
            // to ShowSearchResultCommand under the tag strategy.
            super("search_result", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showContentLoadingError(this.error);
        }
    }

    public class ShowDataCommand extends ViewCommand<SearchView> {
        public final List<Object> data;

        ShowDataCommand(List<Object> data) {
            // Only the latest showData list stays queued. Each new call replaces the earlier
            // command of this class.
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showData(this.data);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SearchView> {
        public final String error;

        ShowErrorCommand(String error) {
            // Delivered once, then removed by afterApply.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showError(this.error);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<SearchView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean isContentVisible) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = isContentVisible;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setVisibilityContent(this.visibility);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<SearchView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean isLoadingVisible) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = isLoadingVisible;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setVisibilityLoading(this.visibility);
        }
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<SearchView> {
        public final boolean visibility;

        /**
         * Like the other visibility commands, it carries one boolean and replays it through the
         * matching setter.
         */
        SetWaitingVisibilityCommand(boolean isWaitingVisible) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = isWaitingVisible;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setWaitingVisibility(this.visibility);
        }
    }
}
