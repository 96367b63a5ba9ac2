/*
 * Adds favorites calls to the base view. The favorites list is kept as latest-value state through
 * AddToEndSingleStrategy, while marking an item as favorite or non-favorite and the add
 * confirmation are one-shot events.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.app.BaseView;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.entities.favorite.FavoriteItem;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface StoreMainView extends BaseView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setFavoriteItems(List<FavoriteItem> items);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void setProductAsFavorite(ShortItem shortItem);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void setProductAsNonFavorite(ShortItem shortItem);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showSuccessfulAddingToFavorite(ShortItem item);

}
