/*
 * Keeps a replayable record of every display call made on the catalog search screen and forwards
 * each call to the attached views. Each interface method wraps its arguments in a command object,
 * lets that command's Moxy strategy update the stored queue, and calls the same method on every
 * attached view. When no view is attached, the command stays in the queue, and Moxy later replays
 * the queue through each command's apply method. Which commands survive depends on the strategy
 * and tag each command passes to its superclass, so the queue ends up holding only the latest
 * screen state plus any one-time events not yet delivered.
 */
package com.talroza.app_v2.mvp.views.catalog;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.SearchQuery;
import com.talroza.app_v2.entities.network.ErrorInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

/**
 * Implements the view interface so a presenter can call it like a real view. The inherited views
 * collection holds the attached views, and the inherited viewCommands holds the queue of commands.
 */
public class CatalogSearchView$$State extends MvpViewState<CatalogSearchView>
implements CatalogSearchView {

    @Override
    public void showCatalogFirstPage(List<ShortItem> items, List<String> favoriteItemsIds) {
        // The command captures the arguments so the same call can be replayed later on a view that
        // attaches after this point.
        ShowCatalogFirstPageCommand command = new ShowCatalogFirstPageCommand(items, favoriteItemsIds);
        // The strategy edits the queue before the view check. This way the call is recorded even
        // when no view is attached, and a view that attaches later still receives it.
        viewCommands.beforeApply(command);

        // With no view attached, the method returns after queuing the command and skips
        // afterApply, so a one-time command stays queued until a view receives it.
        if (hasNotView()) return;

        // Each attached view gets the call directly, so several views can receive the same update.
        for (CatalogSearchView view : views) {
            view.showCatalogFirstPage(items, favoriteItemsIds);
        }

        // The strategy's afterApply step runs only after delivery. For one-time commands, this
        // step drops the command from the queue so it is not replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void showCatalogNextPage(List<ShortItem> items, List<String> favoriteItemsIds) {
        // Next-page results are one-time, so a view that attaches later does not receive old pages
        // appended again. Only the first page, tagged, stays in the queue.
        ShowCatalogNextPageCommand command = new ShowCatalogNextPageCommand(items, favoriteItemsIds);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showCatalogNextPage(items, favoriteItemsIds);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItemRemovedFromFavorite(ShortItem item) {
        // Favorite toggles are delivered once. If no view is attached, the event waits in the
        // queue until one attaches, then it is dropped.
        ShowItemRemovedFromFavoriteCommand command = new ShowItemRemovedFromFavoriteCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showItemRemovedFromFavorite(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItemAddedToFavorite(ShortItem item) {
        ShowItemAddedToFavoriteCommand command = new ShowItemAddedToFavoriteCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showItemAddedToFavorite(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFirstPageLoading() {
        // Loading, first-page results and first-page error share one tag, and each drops any
        // earlier command with that tag. For example, loading followed by first page leaves only
        // the first-page command queued.
        ShowFirstPageLoadingCommand command = new ShowFirstPageLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showFirstPageLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFirstPageLoadingError(ErrorInfo errorInfo) {
        // An error replaces a queued loading or first-page command, so a re-attached view shows
        // the error rather than a stale spinner or old results.
        ShowFirstPageLoadingErrorCommand command = new ShowFirstPageLoadingErrorCommand(errorInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showFirstPageLoadingError(errorInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNextPageLoadingError(String error) {
        // Delivered once, so a paging error does not appear again every time a view attaches.
        ShowNextPageLoadingErrorCommand command = new ShowNextPageLoadingErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showNextPageLoadingError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showHistoryQueries(List<SearchQuery> queries) {
        // The single-state strategy clears the whole queue before adding this command. A queue of
        // [first page, search query] becomes just [history], and later calls append after it.
        ShowHistoryQueriesCommand command = new ShowHistoryQueriesCommand(queries);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showHistoryQueries(queries);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchQuery(String query) {
        // Only the most recent command of this type is kept. Typing "a" and then "ab" leaves a
        // single query command carrying "ab".
        ShowSearchQueryCommand command = new ShowSearchQueryCommand(query);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showSearchQuery(query);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCatalogItemClicked(ShortItem item, int itemPosition) {
        // The click carries the item and its position and is consumed once, so a view that
        // attaches later does not act on it again.
        ShowCatalogItemClickedCommand command = new ShowCatalogItemClickedCommand(item, itemPosition);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showCatalogItemClicked(item, itemPosition);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddingToFavorites(ShortItem item, int itemPosition) {
        ShowAddingToFavoritesCommand command = new ShowAddingToFavoritesCommand(item, itemPosition);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showAddingToFavorites(item, itemPosition);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRecommendedItems(List<ShortItem> recommendedItems) {
        // A new recommendation list replaces any queued one of the same type, so replay shows only
        // the latest list.
        ShowRecommendedItemsCommand command = new ShowRecommendedItemsCommand(recommendedItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showRecommendedItems(recommendedItems);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRecommendedItemsLoadingError(String error) {
        ShowRecommendedItemsLoadingErrorCommand command = new ShowRecommendedItemsLoadingErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showRecommendedItemsLoadingError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchSucceed(String querySearch, List<ShortItem> shortItems) {
        // Search success is a one-time event, unlike the suggestion list, which stays queued for
        // replay.
        ShowSearchSucceedCommand command = new ShowSearchSucceedCommand(querySearch, shortItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showSearchSucceed(querySearch, shortItems);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchSuggestions(String querySearch, List<String> searchSuggestions) {
        // Suggestions replace the previous suggestion command, so replay restores only the latest
        // query and its suggestion list.
        ShowSearchSuggestionsCommand command = new ShowSearchSuggestionsCommand(querySearch, searchSuggestions);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showSearchSuggestions(querySearch, searchSuggestions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessageAboutScreenOpening() {
        ShowMessageAboutScreenOpeningCommand command = new ShowMessageAboutScreenOpeningCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showMessageAboutScreenOpening();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        // Errors are shown once and are not restored when a view attaches again.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityContent(boolean visibility) {
        // Each visibility flag keeps only its latest value in the queue. Calling true and then
        // false replays false alone.
        SetVisibilityContentCommand command = new SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.setVisibilityContent(visibility);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityLoading(boolean visibility) {
        // Loading visibility is tracked separately from content visibility, so both flags are
        // restored on replay.
        SetVisibilityLoadingCommand command = new SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.setVisibilityLoading(visibility);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setWaitingVisibility(boolean visibility) {
        // Like the other visibility setters, only the last flag value of this type survives in the
        // queue.
        SetWaitingVisibilityCommand command = new SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogSearchView view : views) {
            view.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the first-page results and favorite identifiers so they can be replayed to a view
     * that attaches later.
     */
    public class ShowCatalogFirstPageCommand extends ViewCommand<CatalogSearchView> {
        /**
         * Holds the reference the caller passed in. apply hands this same list to each view it
         * replays to.
         */
        public final List<ShortItem> items;
        public final List<String> favoriteItemsIds;

        ShowCatalogFirstPageCommand(List<ShortItem> items, List<String> favoriteItemsIds) {
            // This tag is shared with the loading and error commands, so only one first-page state
            // can sit in the queue at a time.
            super("fist_page", AddToEndSingleTagStrategy.class);
            this.items = items;
            this.favoriteItemsIds = favoriteItemsIds;
        }

        /**
         * Called by Moxy when replaying the queue to a newly attached view. It repeats the
         * original call with the stored arguments.
         */
        @Override
        public void apply(CatalogSearchView view) {
            view.showCatalogFirstPage(items, favoriteItemsIds);
        }
    }

    public class ShowCatalogNextPageCommand extends ViewCommand<CatalogSearchView> {
        public final List<ShortItem> items;
        public final List<String> favoriteItemsIds;

        ShowCatalogNextPageCommand(List<ShortItem> items, List<String> favoriteItemsIds) {
            // Uses the one-execution strategy, which the strategy removes from the queue once the
            // command has been delivered.
            super("showCatalogNextPage", OneExecutionStateStrategy.class);
            this.items = items;
            this.favoriteItemsIds = favoriteItemsIds;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showCatalogNextPage(items, favoriteItemsIds);
        }
    }

    public class ShowItemRemovedFromFavoriteCommand extends ViewCommand<CatalogSearchView> {
        public final ShortItem item;

        ShowItemRemovedFromFavoriteCommand(ShortItem item) {
            super("showItemRemovedFromFavorite", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showItemRemovedFromFavorite(item);
        }
    }

    public class ShowItemAddedToFavoriteCommand extends ViewCommand<CatalogSearchView> {
        public final ShortItem item;

        ShowItemAddedToFavoriteCommand(ShortItem item) {
            super("showItemAddedToFavorite", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showItemAddedToFavorite(item);
        }
    }

    public class ShowFirstPageLoadingCommand extends ViewCommand<CatalogSearchView> {
        ShowFirstPageLoadingCommand() {
            // Carries no data. Its only effect on the queue is to displace earlier commands with
            // the same tag.
            super("fist_page", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showFirstPageLoading();
        }
    }

    public class ShowFirstPageLoadingErrorCommand extends ViewCommand<CatalogSearchView> {
        public final ErrorInfo error;

        ShowFirstPageLoadingErrorCommand(ErrorInfo error) {
            // Shares the first-page tag, so this error replaces queued loading or results.
            super("fist_page", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showFirstPageLoadingError(error);
        }
    }

    public class ShowNextPageLoadingErrorCommand extends ViewCommand<CatalogSearchView> {
        public final String error;

        ShowNextPageLoadingErrorCommand(String error) {
            super("showNextPageLoadingError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showNextPageLoadingError(error);
        }
    }

    public class ShowHistoryQueriesCommand extends ViewCommand<CatalogSearchView> {
        public final List<SearchQuery> queries;

        ShowHistoryQueriesCommand(List<SearchQuery> queries) {
            // Clears every queued command, including first-page and visibility state, when this
            // command is added.
            super("showHistoryQueries", SingleStateStrategy.class);
            this.queries = queries;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showHistoryQueries(queries);
        }
    }

    public class ShowSearchQueryCommand extends ViewCommand<CatalogSearchView> {
        public final String query;

        ShowSearchQueryCommand(String query) {
            // Keeps only the latest search text for replay.
            super("showSearchQuery", AddToEndSingleStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showSearchQuery(query);
        }
    }

    public class ShowCatalogItemClickedCommand extends ViewCommand<CatalogSearchView> {
        public final ShortItem item;
        public final int itemPosition;

        ShowCatalogItemClickedCommand(ShortItem item, int itemPosition) {
            // The position travels with the item so the view can react at the clicked place. The
            // command runs once.
            super("showCatalogItemClicked", OneExecutionStateStrategy.class);
            this.item = item;
            this.itemPosition = itemPosition;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showCatalogItemClicked(item, itemPosition);
        }
    }

    public class ShowAddingToFavoritesCommand extends ViewCommand<CatalogSearchView> {
        public final ShortItem item;
        public final int itemPosition;

        ShowAddingToFavoritesCommand(ShortItem item, int itemPosition) {
            super("showAddingToFavorites", OneExecutionStateStrategy.class);
            this.item = item;
            this.itemPosition = itemPosition;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showAddingToFavorites(item, itemPosition);
        }
    }

    public class ShowRecommendedItemsCommand extends ViewCommand<CatalogSearchView> {
        public final List<ShortItem> items;

        ShowRecommendedItemsCommand(List<ShortItem> items) {
            // A newer recommendation list displaces the queued one of the same type.
            super("showRecommendedItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showRecommendedItems(items);
        }
    }

    public class ShowRecommendedItemsLoadingErrorCommand extends ViewCommand<CatalogSearchView> {
        public final String error;

        ShowRecommendedItemsLoadingErrorCommand(String error) {
            super("showRecommendedItemsLoadingError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showRecommendedItemsLoadingError(error);
        }
    }

    public class ShowSearchSucceedCommand extends ViewCommand<CatalogSearchView> {
        public final String query;
        public final List<ShortItem> shortItems;

        ShowSearchSucceedCommand(String query, List<ShortItem> shortItems) {
            // Executed once. The query text and result list are not replayed afterwards.
            super("showSearchSucceed", OneExecutionStateStrategy.class);
            this.query = query;
            this.shortItems = shortItems;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showSearchSucceed(query, shortItems);
        }
    }

    public class ShowSearchSuggestionsCommand extends ViewCommand<CatalogSearchView> {
        public final String query;
        public final List<String> searchSuggestions;

        ShowSearchSuggestionsCommand(String query, List<String> searchSuggestions) {
            // Query and suggestions are stored together, so replay always pairs the latest list
            // with the text that produced it.
            super("showSearchSuggestions", AddToEndSingleStrategy.class);
            this.query = query;
            this.searchSuggestions = searchSuggestions;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showSearchSuggestions(query, searchSuggestions);
        }
    }

    public class ShowMessageAboutScreenOpeningCommand extends ViewCommand<CatalogSearchView> {
        ShowMessageAboutScreenOpeningCommand() {
            // Has no arguments and fires once per call.
            super("showMessageAboutScreenOpening", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showMessageAboutScreenOpening();
        }
    }

    public class ShowErrorCommand extends ViewCommand<CatalogSearchView> {
        public final String error;

        ShowErrorCommand(String error) {
            // One-time error message, dropped from the queue after delivery.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.showError(error);
        }
    }

    public class SetVisibilityContentCommand extends ViewCommand<CatalogSearchView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            // Latest content-visibility value only.
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.setVisibilityContent(visibility);
        }
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<CatalogSearchView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            // Latest loading-visibility value only.
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.setVisibilityLoading(visibility);
        }
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<CatalogSearchView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            // Latest waiting-visibility value only.
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CatalogSearchView view) {
            view.setWaitingVisibility(visibility);
        }
    }
}
