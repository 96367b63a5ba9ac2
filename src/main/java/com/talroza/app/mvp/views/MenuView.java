/*
 * Extends AppView over a List<Object> payload with one extra call, whose latest quantity alone is
 * kept for replay.
 */
package com.talroza.app.mvp.views;

import com.talroza.app.app.AppView;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface MenuView extends AppView<List<Object>> {
    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showFavoriteItemQuantity(int number);
}
