/*
 * Lists the calls a cart screen accepts on top of BaseView, each annotated with the queueing
 * strategy that decides whether the call is kept, replaced or delivered once to a view that
 * attaches later.
 */
package com.talroza.app.mvp.views.cart;

import com.talroza.app.app.BaseView;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.cart.Promocode;
import com.talroza.app.objects.TotalPrice;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.extensions.moxy.AddToEndSingleTagStrategy;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface CartView extends BaseView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPromocode(Promocode promocode);
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showWholesaleApplied(boolean isApplied);
    /**
     * One-execution, so a checkout request made while no view is attached fires once when one
     * attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCheckoutOrder(Cart cart, String certificateValue);
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setEnableCheckoutOrder(boolean enable);
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setAttentionVisibility(boolean visibility);
    /**
     * Both cart calls use the app's AddToEndSingleTagStrategy with tag "cart"; CartView$$State
     * passes that same tag to super for each.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "cart")
    void showCart(List<CartItemRealm> items);
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "cart")
    void showEmptyCart();
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTotalPrice(TotalPrice totalPrice);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showGetCartError(String error);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCheckAvailableOrderingProductError(String error);
    /**
     * The count is one-execution, unlike showTotalPrice, so it is not kept for later attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCountItemsInCart(int count);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showUnavailableOrderingProductAttention();
}
