/*
 * Loads the user's orders page by page, using the number already loaded as the offset, and passes
 * each page through the rating model before the view sees it. isLoading lets only one page request
 * run at a time, and loadGeneration tags each request so that callbacks from a request started
 * before updateOrders are dropped. The first page drives full-screen loading and error states,
 * while later pages only append or show a short error. updateOrders runs on every view attach, so
 * each attach restarts from the first page.
 */
package com.talroza.app.mvp.presenters.orders;

import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app.mvp.models.OrdersModel;
import com.talroza.app.mvp.views.orders.OrdersView;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.product_reviews.RateProductsModel;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class OrdersPresenter extends MvpPresenter<OrdersView> {
    /**
     * Set from each page result and reported to callers through isHasLoadedAllItems.
     */
    private boolean hasLoadedAllItems = false;
    private boolean isLoading = false;
    /**
     * Incremented by updateOrders; a callback whose captured value differs belongs to a discarded
     * request.
     */
    private int loadGeneration = 0;

    private List<ShortOrder> orders;
    private OrdersModel ordersModel;
    private RateProductsModel rateProductsModel;

    @Override
    public void attachView(OrdersView view) {
        super.attachView(view);
        updateOrders();
    }

    @Deprecated
    public void setRateProductsModel(RateProductsModel rateProductsModel) {
        this.rateProductsModel = rateProductsModel;
    }

    public void setOrdersModel(OrdersModel ordersModel) {
        this.ordersModel = ordersModel;
    }

    public void loadOrders() {
        if(isLoading) return;

        if(isFirstPage()) {
            getViewState().showMessageAboutOrdersFirstPageLoadingStart();
            getViewState().setVisibilityLoading(true);
            getViewState().setVisibilityContent(false);
        }

        isLoading = true;
        final int generation = loadGeneration;

        ordersModel.getOrders(getOffset(), new OrdersModel.GetOrdersCallback() {
            @Override
            public void onSuccess(final List<ShortOrder> orders, boolean hasLoadedAllItems) {
                // A stale response leaves isLoading untouched, since updateOrders has already
                // reset it for the newer request.
                if(generation != loadGeneration) return;
                checkOrdersBeforeContinue(orders, hasLoadedAllItems);
            }

            @Override
            public void onError(ErrorInfo error) {
                if(generation != loadGeneration) return;
                isLoading = false;
                // A first-page failure replaces the content with an error screen; a later-page
                // failure keeps the loaded orders and only shows the message.
                if(isFirstPage()) {
                    getViewState().showContentLoadingError(error);
                    return;
                }

                getViewState().showOrdersError(error.getMessage());
            }
        });
    }

    public void repeatLoadOrders() {
        loadOrders();
    }

    public void updateOrders() {
        // Clearing the list makes the next request use offset 0 and count as the first page.
        orders = null;
        loadGeneration++;
        getViewState().showOrders(orders);
        // Resetting isLoading lets the new request start even if an older one is still pending;
        // the generation check drops the older result.
        isLoading = false;
        loadOrders();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isHasLoadedAllItems() {
        return hasLoadedAllItems;
    }

    public void onWhereIsMyOrderClick(int orderId) {
        getViewState().setWaitingVisibility(true);

        ordersModel.getOrder(orderId, new OrdersModel.GetOrderCallback() {
            @Override
            public void onSuccess(Order order) {
                getViewState().setWaitingVisibility(false);
                getViewState().showOrderStatus(order);
            }

            @Override
            public void onError(String error, Integer code) {
                getViewState().setWaitingVisibility(false);
                getViewState().showError(error);
            }
        });
    }

    private void getOrderSuccess(final List<ShortOrder> orders, boolean hasLoadedAllItems) {
        isLoading = false;
        this.hasLoadedAllItems = hasLoadedAllItems;

        getViewState().setVisibilityLoading(false);
        getViewState().setVisibilityContent(true);

        // A null page ends loading without changing the list; the stop message appears only while
        // nothing has been loaded.
        if(orders == null) {
            if(isFirstPage())
                getViewState().showMessageAboutOrdersFirstPageLoadingStop();

            return;
        }

        if(this.orders == null) {
            this.orders = new ArrayList<>();
        }

        this.orders.addAll(orders);

        // Only the new page, not the whole accumulated list, is passed to the view.
        getViewState().showOrders(orders);
    }

    @Deprecated
    private void checkOrdersBeforeContinue(final List<ShortOrder> orders, final boolean hasLoadedAllItems) {
        // The generation is captured again because the rating call is a second asynchronous step.
        final int generation = loadGeneration;
        rateProductsModel.setReviewCreationStatusForShortOrders(orders, new SimpleCallback() {
            @Override
            public void onSuccess() {
                if(generation != loadGeneration) return;
                getOrderSuccess(orders, hasLoadedAllItems);
            }

            @Override
            public void onError(String error) {
                // Logging happens before the generation check, so failures of discarded requests
                // are still reported; the page is then shown as if the rating step had succeeded.
                CrashlyticsLogger.logException(new IllegalStateException(error));
                if(generation != loadGeneration) return;
                getOrderSuccess(orders, hasLoadedAllItems);
            }
        });
    }

    /**
     * For example, after two pages of 20 orders the next request starts at offset 40.
     */
    private long getOffset() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * An empty first page leaves the list empty, so the next load is still treated as the first
     * page.
     */
    private boolean isFirstPage() {
        return orders == null || orders.isEmpty();
    }
}
