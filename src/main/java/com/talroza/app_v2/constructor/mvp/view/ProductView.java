/*
 * Declares what a product screen must show: sizes, colors, current and old price, loading and
 * price visibility, add-to-cart state, preview images, item count and product attributes. Under
 * Moxy's view state, each AddToEndSingle method keeps only its last call and replays it when a
 * view reattaches. The one-execution methods are delivered once and are not replayed.
 */
package com.talroza.app_v2.constructor.mvp.view;

import com.talroza.app.app.AppView;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.store.ExternalAttribute;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import moxy.viewstate.strategy.alias.OneExecution;

public interface ProductView<T> extends AppView<T> {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSizes(List<Size> sizes);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showColors(List<Color> colors);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPrice(int price);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOldPrice(int price, boolean showDiscount);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityPrice(boolean isVisible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setVisibilityLoadingPrice(boolean isVisible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateStateAddToCart(boolean isError);

    /**
     * Raw list of preview URIs; it is replayed like the other display state.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePreviewAdapter(ArrayList uris);

    /**
     * One-execution so that a cart success or failure reaches the view once and does not repeat
     * after recreation.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void successAddToCard(CartItemRealm cartItemRealm);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void failAddToCard(String error);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCount(int countItem);

    /**
     * The alias gives the same one-time delivery for the attribute list.
     */
    @OneExecution
    void showProductInfo(List<ExternalAttribute> listAttributesExt);

}
