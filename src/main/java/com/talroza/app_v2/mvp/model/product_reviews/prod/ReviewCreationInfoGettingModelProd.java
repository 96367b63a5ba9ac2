/*
 * Finds the oldest order that still needs a review. loadOrders pages orders into a TreeSet sorted
 * by creation date and then id, using the set's size as the next offset, until the server reports
 * that all orders are loaded. The checking model then clears the flag on locally rated orders, and
 * the first still-flagged order in sort order goes to RateProductsModelProd for its review info.
 * Loaded orders stay cached until clearCachedData, so later calls skip paging.
 */
package com.talroza.app_v2.mvp.model.product_reviews.prod;

import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app.mvp.models.OrdersModel;
import com.talroza.app.mvp.models.prod.OrdersModelProd;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.helper.DateHelper;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.product_reviews.RateProductsModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

class ReviewCreationInfoGettingModelProd {
  /**
   * Overwritten on each call; page loads still in progress report to whichever callback was stored
   * last.
   */
  private RateProductsModel.ReviewCreationInfoGettingCallback reviewCreationInfoGettingCallback;
  /**
   * The TreeSet treats orders that compare equal as duplicates: same date and id, or same id when
   * a date does not parse. Its size is also the paging offset.
   */
  private Set<ShortOrder> orders = new TreeSet<>(this::compareOrders);
  private boolean areAllItemsLoaded = false;

  void getReviewCreationInfoForOldestOrder(RateProductsModel.ReviewCreationInfoGettingCallback callback) {
    reviewCreationInfoGettingCallback = callback;
    loadOrders();
  }

  void clearCachedData() {
    orders.clear();
    areAllItemsLoaded = false;
  }

  private void loadOrders() {
    // Once the server has reported the last page, no more requests are made until clearCachedData
    // resets this flag.
    if (areAllItemsLoaded) {
      onAllOrdersLoaded();
      return;
    }

    OrdersModel ordersModel = new OrdersModelProd();
    // With 40 distinct orders cached, the next page starts at 40; orders that compare equal
    // collapse in the set and do not advance the offset.
    int offset = getOrderOffset();
    ordersModel.getOrders(offset, new OrdersModel.GetOrdersCallback() {
      @Override
      public void onSuccess(List<ShortOrder> orders, boolean areAllOrdersLoaded) {
        // The parameter shadows the field, so only the local list is replaced here; cacheOrders
        // adds it to this.orders.
        orders = (orders == null) ? new ArrayList<>() : orders;
        cacheOrders(orders);

        areAllItemsLoaded = areAllOrdersLoaded;
        // Requests the next page, or finishes once areAllItemsLoaded is true, so loading continues
        // until the server says it is done or an error stops it.
        loadOrders();
      }

      @Override
      public void onError(ErrorInfo errorInfo) {
        reviewCreationInfoGettingCallback.onError(errorInfo);
      }
    });
  }

  private void cacheOrders(List<ShortOrder> orders) {
    this.orders.addAll(orders);
  }

  private void onAllOrdersLoaded() {
    SimpleCallback simpleCallback = new SimpleCallback() {
      @Override
      public void onSuccess() {
        ShortOrder order = getOldestOrderForCreatingReview();
        if (order == null) {
          reviewCreationInfoGettingCallback.onSuccess(null);
          return;
        }

        RateProductsModelProd model = RateProductsModelProd.getInstance();
        int orderId = order.getId();
        model.getReviewCreationInfoForOrder(orderId, reviewCreationInfoGettingCallback);
      }

      @Override
      public void onError(String errorDescription) {
        ErrorInfo errorInfo = new ErrorInfo(errorDescription);
        reviewCreationInfoGettingCallback.onError(errorInfo);
      }
    };
    // A fresh checking model is enough because it holds no state; it changes the cached ShortOrder
    // flags in place before the oldest one is chosen.
    new ReviewCreationCheckingModelProd()
        .setReviewCreationStatusForShortOrders(orders, simpleCallback);
  }

  private int getOrderOffset() {
    return orders.size();
  }

  private int compareOrders(ShortOrder firstOrder, ShortOrder secondOrder) {
    Date firstOrderCreationDate = getDateFromISO8601Format(firstOrder.getCreatedAt());
    Date secondOrderCreationDate = getDateFromISO8601Format(secondOrder.getCreatedAt());
    // If either date fails to parse, only the ids are compared, so ordering falls back to id for
    // such pairs.
    if ((firstOrderCreationDate == null) || (secondOrderCreationDate == null)) {
      int firstOrderId = firstOrder.getId();
      int secondOrderId = secondOrder.getId();
      return Integer.compare(firstOrderId, secondOrderId);
    }
    int dateComparison = firstOrderCreationDate.compareTo(secondOrderCreationDate);
    if (dateComparison != 0) {
      return dateComparison;
    }
    return Integer.compare(firstOrder.getId(), secondOrder.getId());
  }

  private Date getDateFromISO8601Format(String date) {
    // The Z in the pattern expects a numeric zone offset such as +0300 at the end of the string.
    return DateHelper.getDateFromFormattedString(date, "yyyy-MM-dd'T'HH:mm:ssZ");
  }

  private ShortOrder getOldestOrderForCreatingReview() {
    // TreeSet iterates in ascending order, so the first flagged order has the earliest date, with
    // the lower id winning a tie.
    for (ShortOrder order : orders) {
      if (order.isNeedToCreateReview()) {
        return order;
      }
    }
    return null;
  }

}
