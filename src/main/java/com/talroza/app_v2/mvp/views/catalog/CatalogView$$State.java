/*
 * Records each CatalogView call as a command object and forwards it to every attached view, so a
 * view that attaches later can be brought up to date by replaying the queued commands. Each
 * interface method builds its command and passes it to viewCommands.beforeApply so the command's
 * strategy can update the queue. If at least one view is attached, it then calls the same method
 * on all of them and finally calls afterApply. The strategy named in each command's constructor
 * decides what the queue keeps: one-execution commands go after delivery, add-to-end-single
 * commands keep only their newest instance per tag, and the three "first_page" commands replace
 * one another.
 */
package com.talroza.app_v2.mvp.views.catalog;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.CatalogFilter;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.ui.data.constants.SortMethod;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Extends Moxy's MvpViewState, which supplies the views set, the viewCommands queue and
 * hasNotView(). The class keeps no state of its own beyond what it inherits.
 */
public class CatalogView$$State extends MvpViewState<CatalogView> implements CatalogView {

    @Override
    public void showCatalogFirstPage(List<ShortItem> shortItems, List<String> favoriteItemsIds) {
        ShowCatalogFirstPageCommand command = new ShowCatalogFirstPageCommand(shortItems, favoriteItemsIds);
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached. With the first_page tag it also evicts any queued loading or error command
        // carrying that same tag.
        viewCommands.beforeApply(command);

        // With no view attached, returning here skips afterApply, so the command stays in the
        // queue and is applied to the next view that attaches instead of being lost.
        if (hasNotView()) return;

        // Every attached view receives the same list references. The command also stores them as
        // they are, so a replay delivers whatever those lists hold at replay time.
        for (CatalogView view : views) {
            view.showCatalogFirstPage(shortItems, favoriteItemsIds);
        }

        // afterApply lets the strategy prune the queue once the call has been delivered. For the
        // tag strategy used here the command is left queued so it can be replayed later.
        viewCommands.afterApply(command);
    }

    /**
     * Holds one showCatalogFirstPage call for replay. Its tag "first_page" is shared with
     * ShowFirstPageLoadingCommand and ShowFirstPageLoadingErrorCommand. So a loading, then error,
     * then page sequence leaves only this command queued, and a view attaching afterwards sees
     * just the page.
     */
    public class ShowCatalogFirstPageCommand extends ViewCommand<CatalogView> {
        public final List<ShortItem> items;
        public final List<String> favoriteItemsIds;

        ShowCatalogFirstPageCommand(List<ShortItem> items, List<String> favoriteItemsIds) {
            // Tag and strategy mirror the annotation on CatalogView.showCatalogFirstPage. Changing
            // the tag here alone would let stale loading or error commands survive beside the
            // page.
            super("first_page", AddToEndSingleTagStrategy.class);
            this.items = items;
            this.favoriteItemsIds = favoriteItemsIds;
        }

        @Override
        public void apply(CatalogView view) {
            // Runs during replay with the arguments captured at call time, not fresh ones.
            view.showCatalogFirstPage(items, favoriteItemsIds);
        }
    }

    /**
     * Same flow as showCatalogFirstPage, but the command is one-execution. A page delivered to an
     * attached view is dropped in afterApply. A page sent while no view is attached waits in the
     * queue and reaches the next view once.
     */
    @Override
    public void showCatalogNextPage(List<ShortItem> shortItems, List<String> favoriteItemsIds) {
        ShowCatalogNextPageCommand command = new ShowCatalogNextPageCommand(shortItems, favoriteItemsIds);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showCatalogNextPage(shortItems, favoriteItemsIds);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Next pages add to what the view already shows rather than replacing it, which is why this
     * command is not kept for replay after delivery. Its tag is the method name, which no other
     * command here shares.
     */
    public class ShowCatalogNextPageCommand extends ViewCommand<CatalogView> {
        public final List<ShortItem> items;
        public final List<String> favoriteItemsIds;

        ShowCatalogNextPageCommand(List<ShortItem> items, List<String> favoriteItemsIds) {
            super("showCatalogNextPage", OneExecutionStateStrategy.class);
            this.items = items;
            this.favoriteItemsIds = favoriteItemsIds;
        }

        @Override
        public void apply(CatalogView view) {
            view.showCatalogNextPage(items, favoriteItemsIds);
        }
    }

    /**
     * Same flow as the other one-execution methods: queued, delivered to all attached views, then
     * dropped by afterApply.
     */
    @Override
    public void showUpdatedStatusOfFavoriteProducts(List<ShortItem> favoriteItems, List<String> favoriteItemsIds) {
        ShowUpdatedStatusOfFavoriteProductsCommand command = new ShowUpdatedStatusOfFavoriteProductsCommand(favoriteItems, favoriteItemsIds);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showUpdatedStatusOfFavoriteProducts(favoriteItems, favoriteItemsIds);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the first argument in a field named items although the interface calls it
     * favoriteItems. apply passes it back in the same position, so the order of arguments is
     * preserved.
     */
    public class ShowUpdatedStatusOfFavoriteProductsCommand extends ViewCommand<CatalogView> {
        public final List<ShortItem> items;
        public final List<String> favoriteItemsIds;

        ShowUpdatedStatusOfFavoriteProductsCommand(List<ShortItem> items, List<String> favoriteItemsIds) {
            super("showUpdatedStatusOfFavoriteProducts", OneExecutionStateStrategy.class);
            this.items = items;
            this.favoriteItemsIds = favoriteItemsIds;
        }

        @Override
        public void apply(CatalogView view) {
            view.showUpdatedStatusOfFavoriteProducts(items, favoriteItemsIds);
        }
    }

    /**
     * Carries the first-page items together with the filter they belong to as a single one-shot
     * message. Once a view has received it, a later reattach does not show it again.
     */
    @Override
    public void showMessageAboutSuccessfullyLoadingOfFirstPage(List<ShortItem> shortItems, CatalogFilter catalogFilter) {
        ShowMessageAboutSuccessfullyLoadingOfFirstPageCommand command = new ShowMessageAboutSuccessfullyLoadingOfFirstPageCommand(shortItems, catalogFilter);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showMessageAboutSuccessfullyLoadingOfFirstPage(shortItems, catalogFilter);
        }

        viewCommands.afterApply(command);
    }

    public class ShowMessageAboutSuccessfullyLoadingOfFirstPageCommand extends ViewCommand<CatalogView> {
        public final List<ShortItem> items;
        public final CatalogFilter catalogFilter;

        ShowMessageAboutSuccessfullyLoadingOfFirstPageCommand(List<ShortItem> items, CatalogFilter catalogFilter) {
            super("showMessageAboutSuccessfullyLoadingOfFirstPage", OneExecutionStateStrategy.class);
            this.items = items;
            this.catalogFilter = catalogFilter;
        }

        @Override
        public void apply(CatalogView view) {
            view.showMessageAboutSuccessfullyLoadingOfFirstPage(items, catalogFilter);
        }
    }

    /**
     * Takes a plain message string, unlike showFirstPageLoadingError, which takes an ErrorInfo.
     * This one is delivered once and then removed.
     */
    @Override
    public void showNextPageLoadingError(String errorMessage) {
        ShowNextPageLoadingErrorCommand command = new ShowNextPageLoadingErrorCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showNextPageLoadingError(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    public class ShowNextPageLoadingErrorCommand extends ViewCommand<CatalogView> {
        public final String error;

        ShowNextPageLoadingErrorCommand(String error) {
            super("showNextPageLoadingError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogView view) {
            view.showNextPageLoadingError(error);
        }
    }

    @Override
    public void showFirstPageLoadingError(ErrorInfo errorInfo) {
        ShowFirstPageLoadingErrorCommand command = new ShowFirstPageLoadingErrorCommand(errorInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showFirstPageLoadingError(errorInfo);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sharing the first_page tag means a queued error is replaced by the next first-page loading
     * or result command. A view that attaches after a successful retry therefore never sees the
     * old error.
     */
    public class ShowFirstPageLoadingErrorCommand extends ViewCommand<CatalogView> {
        public final ErrorInfo error;

        ShowFirstPageLoadingErrorCommand(ErrorInfo error) {
            super("first_page", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogView view) {
            view.showFirstPageLoadingError(error);
        }
    }

    @Override
    public void showFirstPageLoading() {
        // Carries no arguments. What matters is that it occupies the first_page slot until a page
        // or error command evicts it.
        ShowFirstPageLoadingCommand command = new ShowFirstPageLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showFirstPageLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowFirstPageLoadingCommand extends ViewCommand<CatalogView> {
        ShowFirstPageLoadingCommand() {
            super("first_page", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CatalogView view) {
            view.showFirstPageLoading();
        }
    }

    /**
     * One-execution like the next-page error. A refresh failure reaches a view once and is not
     * replayed to views that attach afterwards.
     */
    @Override
    public void showRefreshPageLoadingError(String message) {
        ShowRefreshPageLoadingErrorCommand command = new ShowRefreshPageLoadingErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showRefreshPageLoadingError(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowRefreshPageLoadingErrorCommand extends ViewCommand<CatalogView> {
        public final String error;

        ShowRefreshPageLoadingErrorCommand(String error) {
            super("showRefreshPageLoadingError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogView view) {
            view.showRefreshPageLoadingError(error);
        }
    }

    /**
     * Uses AddToEndSingleStrategy with the method name as tag, so queuing a new ShowFiltersCommand
     * removes the older one. Only the latest filter set is replayed.
     */
    @Override
    public void showFilters(CatalogFilter catalogFilter) {
        ShowFiltersCommand command = new ShowFiltersCommand(catalogFilter);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showFilters(catalogFilter);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike ShowFiltersSelectionCommand, which is one-execution, this command stays queued so
     * views that attach later still receive the current filters.
     */
    public class ShowFiltersCommand extends ViewCommand<CatalogView> {
        public final CatalogFilter catalogFilter;

        ShowFiltersCommand(CatalogFilter catalogFilter) {
            super("showFilters", AddToEndSingleStrategy.class);
            this.catalogFilter = catalogFilter;
        }

        @Override
        public void apply(CatalogView view) {
            view.showFilters(catalogFilter);
        }
    }

    /**
     * One-execution: the sort choice is pushed to the view once and is not replayed after
     * delivery.
     */
    @Override
    public void showSortSelection(SortMethod sortMethod) {
        ShowSortSelectionCommand command = new ShowSortSelectionCommand(sortMethod);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showSortSelection(sortMethod);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSortSelectionCommand extends ViewCommand<CatalogView> {
        public final SortMethod sortMethod;

        ShowSortSelectionCommand(SortMethod sortMethod) {
            super("showSortSelection", OneExecutionStateStrategy.class);
            this.sortMethod = sortMethod;
        }

        @Override
        public void apply(CatalogView view) {
            view.showSortSelection(sortMethod);
        }
    }

    /**
     * Add and remove notifications are separate one-execution commands with distinct tags. Neither
     * evicts the other, and each is dropped after reaching a view.
     */
    @Override
    public void showItemAddedToFavorite(ShortItem shortItem) {
        ShowItemAddedToFavoriteCommand command = new ShowItemAddedToFavoriteCommand(shortItem);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showItemAddedToFavorite(shortItem);
        }

        viewCommands.afterApply(command);
    }

    public class ShowItemAddedToFavoriteCommand extends ViewCommand<CatalogView> {
        public final ShortItem item;

        ShowItemAddedToFavoriteCommand(ShortItem item) {
            super("showItemAddedToFavorite", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(CatalogView view) {
            view.showItemAddedToFavorite(item);
        }
    }

    /**
     * Mirrors showItemAddedToFavorite: a notification sent with no view attached waits in the
     * queue and is delivered to the next attached view, then removed.
     */
    @Override
    public void showItemRemovedFromFavorite(ShortItem shortItem) {
        ShowItemRemovedFromFavoriteCommand command = new ShowItemRemovedFromFavoriteCommand(shortItem);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showItemRemovedFromFavorite(shortItem);
        }

        viewCommands.afterApply(command);
    }

    public class ShowItemRemovedFromFavoriteCommand extends ViewCommand<CatalogView> {
        public final ShortItem item;

        ShowItemRemovedFromFavoriteCommand(ShortItem item) {
            super("showItemRemovedFromFavorite", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(CatalogView view) {
            view.showItemRemovedFromFavorite(item);
        }
    }

    /**
     * One-execution, so a replay never reopens the filter selection. Compare showFilters, whose
     * latest value is kept.
     */
    @Override
    public void showFiltersSelection(CatalogFilter catalogFilter) {
        ShowFiltersSelectionCommand command = new ShowFiltersSelectionCommand(catalogFilter);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showFiltersSelection(catalogFilter);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFiltersSelectionCommand extends ViewCommand<CatalogView> {
        public final CatalogFilter catalogFilter;

        ShowFiltersSelectionCommand(CatalogFilter catalogFilter) {
            super("showFiltersSelection", OneExecutionStateStrategy.class);
            this.catalogFilter = catalogFilter;
        }

        @Override
        public void apply(CatalogView view) {
            view.showFiltersSelection(catalogFilter);
        }
    }

    /**
     * itemPosition is stored as a plain int beside the item and handed back unchanged; no range
     * check happens here.
     */
    @Override
    public void showCatalogItemClicked(ShortItem shortItem, int itemPosition) {
        ShowCatalogItemClickedCommand command = new ShowCatalogItemClickedCommand(shortItem, itemPosition);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showCatalogItemClicked(shortItem, itemPosition);
        }

        viewCommands.afterApply(command);
    }

    public class ShowCatalogItemClickedCommand extends ViewCommand<CatalogView> {
        public final ShortItem item;
        public final int itemPosition;

        ShowCatalogItemClickedCommand(ShortItem item, int itemPosition) {
            super("showCatalogItemClicked", OneExecutionStateStrategy.class);
            this.item = item;
            this.itemPosition = itemPosition;
        }

        @Override
        public void apply(CatalogView view) {
            view.showCatalogItemClicked(item, itemPosition);
        }
    }

    /**
     * Same one-execution flow as showCatalogItemClicked, carrying the item and its position
     * together.
     */
    @Override
    public void showAddingToFavorites(ShortItem shortItem, int itemPosition) {
        ShowAddingToFavoritesCommand command = new ShowAddingToFavoritesCommand(shortItem, itemPosition);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showAddingToFavorites(shortItem, itemPosition);
        }

        viewCommands.afterApply(command);
    }

    public class ShowAddingToFavoritesCommand extends ViewCommand<CatalogView> {
        public final ShortItem item;
        public final int itemPosition;

        ShowAddingToFavoritesCommand(ShortItem item, int itemPosition) {
            super("showAddingToFavorites", OneExecutionStateStrategy.class);
            this.item = item;
            this.itemPosition = itemPosition;
        }

        @Override
        public void apply(CatalogView view) {
            view.showAddingToFavorites(item, itemPosition);
        }
    }

    /**
     * Not declared in CatalogView's own body but inherited through BaseView. It is still queued
     * here as a one-execution command.
     */
    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<CatalogView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogView view) {
            view.showError(error);
        }
    }

    /**
     * The three visibility setters use AddToEndSingleStrategy, each under its own method-name tag.
     * Only the latest value per setter is replayed; for example, setVisibilityLoading(true) then
     * setVisibilityLoading(false) leaves just false queued.
     */
    @Override
    public void setVisibilityContent(boolean visibility) {
        SetVisibilityContentCommand command = new SetVisibilityContentCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.setVisibilityContent(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class SetVisibilityContentCommand extends ViewCommand<CatalogView> {
        public final boolean visibility;

        SetVisibilityContentCommand(boolean visibility) {
            super("setVisibilityContent", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CatalogView view) {
            view.setVisibilityContent(visibility);
        }
    }

    /**
     * Kept independently of setVisibilityContent, because the tags differ; a replay restores both
     * flags.
     */
    @Override
    public void setVisibilityLoading(boolean visibility) {
        SetVisibilityLoadingCommand command = new SetVisibilityLoadingCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.setVisibilityLoading(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class SetVisibilityLoadingCommand extends ViewCommand<CatalogView> {
        public final boolean visibility;

        SetVisibilityLoadingCommand(boolean visibility) {
            super("setVisibilityLoading", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CatalogView view) {
            view.setVisibilityLoading(visibility);
        }
    }

    /**
     * Also add-to-end-single: the newest waiting flag replaces any older one queued for this
     * setter.
     */
    @Override
    public void setWaitingVisibility(boolean visibility) {
        SetWaitingVisibilityCommand command = new SetWaitingVisibilityCommand(visibility);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView view : views) {
            view.setWaitingVisibility(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class SetWaitingVisibilityCommand extends ViewCommand<CatalogView> {
        public final boolean visibility;

        SetWaitingVisibilityCommand(boolean visibility) {
            super("setWaitingVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(CatalogView view) {
            view.setWaitingVisibility(visibility);
        }
    }

}
