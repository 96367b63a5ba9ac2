/*
 * Declares the display operations of the catalog search screen and, through Moxy annotations, how
 * each call is kept for replay. One-time calls are dropped after delivery, add-to-end-single calls
 * keep only their latest value, and single-state calls clear the queue.
 */
package com.talroza.app_v2.mvp.views.catalog;

import com.talroza.app.app.BaseView;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.catalog.SearchQuery;
import com.talroza.app_v2.entities.network.ErrorInfo;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;
import moxy.viewstate.strategy.alias.SingleState;

public interface CatalogSearchView extends BaseView {
    @OneExecution
    void showSearchSucceed(String querySearch, List<ShortItem> shortItems);

    @AddToEndSingle
    void showSearchSuggestions(String querySearch, List<String> searchSuggestions);

    @AddToEndSingle
    void showSearchQuery(String querySearch);

    /**
     * Single state: showing history discards every queued command before this one.
     */
    @SingleState
    void showHistoryQueries(List<SearchQuery> historyQueries);

    @AddToEndSingle
    void showRecommendedItems(List<ShortItem> recommendedItems);

    @OneExecution
    void showRecommendedItemsLoadingError(String error);

    /**
     * The three first-page methods share this tag, so the queue holds only the newest of loading,
     * results or error.
     */
    @StateStrategyType(tag = "fist_page", value = AddToEndSingleTagStrategy.class)
    void showCatalogFirstPage(List<ShortItem> items, List<String> favoriteItemsIds);

    /**
     * One-time, so appended pages are not replayed to a view that attaches later.
     */
    @OneExecution
    void showCatalogNextPage(List<ShortItem> items, List<String> favoriteItemsIds);

    @StateStrategyType(tag = "fist_page", value = AddToEndSingleTagStrategy.class)
    void showFirstPageLoading();

    @StateStrategyType(tag = "fist_page", value = AddToEndSingleTagStrategy.class)
    void showFirstPageLoadingError(ErrorInfo errorInfo);

    @OneExecution
    void showNextPageLoadingError(String error);

    @OneExecution
    void showCatalogItemClicked(ShortItem item, int widgetPosition);

    @OneExecution
    void showAddingToFavorites(ShortItem item, int widgetPosition);

    @OneExecution
    void showItemAddedToFavorite(ShortItem item);

    @OneExecution
    void showItemRemovedFromFavorite(ShortItem item);

    @OneExecution
    void showMessageAboutScreenOpening();
}
