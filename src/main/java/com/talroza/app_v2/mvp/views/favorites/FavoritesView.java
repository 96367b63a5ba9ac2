/*
 * Declares the favorites screen's view calls, each annotated with the Moxy strategy that decides
 * how the matching $$State class queues it for replay to a view that attaches later.
 */
package com.talroza.app_v2.mvp.views.favorites;

import com.talroza.app.app.BaseView;
import com.talroza.app_v2.entities.favorite.FavoriteItemFullInfo;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface FavoritesView extends BaseView {
    /**
     * SingleStateStrategy makes a loading start clear everything queued before it.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void startContentLoading();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void endContentLoading();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFavoriteItems(List<FavoriteItemFullInfo> favoriteItems);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showUnauthorizedUserEmptyFavoriteState();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAuthorizedUserEmptyFavoriteState();

    /**
     * Runs once: it is not replayed after a view has shown it.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFavoriteItemsLoadingError(String error);
}
