/*
 * Declares the catalog screen's view operations beyond BaseView. Each annotation picks the Moxy
 * strategy that CatalogView$$State applies when it queues that call for attached views and views
 * that attach later.
 */
package com.talroza.app_v2.mvp.views.catalog;

import com.talroza.app.app.BaseView;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.CatalogFilter;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.ui.data.constants.SortMethod;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;

public interface CatalogView extends BaseView {

    /**
     * The same first_page tag on these three methods gives them a single queue slot. Whichever of
     * page, loading or error was called last is the one replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "first_page")
    void showCatalogFirstPage(List<ShortItem> shortItems, List<String> favoriteItemsIds);

    /**
     * One-execution methods are delivered once and then dropped from the queue.
     */
    @OneExecution
    void showCatalogNextPage(List<ShortItem> shortItems, List<String> favoriteItemsIds);

    @OneExecution
    void showUpdatedStatusOfFavoriteProducts(List<ShortItem> favoriteItems, List<String> favoriteItemsIds);

    @OneExecution
    void showMessageAboutSuccessfullyLoadingOfFirstPage(List<ShortItem> shortItems, CatalogFilter catalogFilter);

    @OneExecution
    void showNextPageLoadingError(String errorMessage);
    /**
     * Takes ErrorInfo, while the other error methods here take a String message.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "first_page")
    void showFirstPageLoadingError(ErrorInfo errorInfo);
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "first_page")
    void showFirstPageLoading();
    @OneExecution
    void showRefreshPageLoadingError(String message);

    /**
     * Only the latest filters are kept and replayed to a view that attaches later.
     */
    @AddToEndSingle
    void showFilters(CatalogFilter catalogFilter);
    @OneExecution
    void showSortSelection(SortMethod sortMethod);

    @OneExecution
    void showItemAddedToFavorite(ShortItem shortItem);

    @OneExecution
    void showItemRemovedFromFavorite(ShortItem shortItem);

    @OneExecution
    void showFiltersSelection(CatalogFilter catalogFilter);

    @OneExecution
    void showCatalogItemClicked(ShortItem shortItem, int itemPosition);

    @OneExecution
    void showAddingToFavorites(ShortItem shortItem, int itemPosition);
}
