/*
 * Declares the order-rating screen's own view calls and the Moxy strategy each uses for replay to
 * a view that attaches later.
 */
package com.talroza.app_v2.mvp.views.product_reviews.rate_products;

import com.talroza.app.app.BaseView;
import com.talroza.app.entities.CartItem;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface RateProductsView extends BaseView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOrderItems(List<CartItem> orderItems);
    /**
     * One-shot, so a reattached view does not repeat the order error.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showOrderLoadingError(ErrorInfo errorInfo);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCreateProductReviewScreen(ProductInfo productInfo);

    /**
     * Chosen to wipe every queued command, so the empty state replaces whatever the screen showed
     * before.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void showNoProductsForCreatingReviewState();
}
