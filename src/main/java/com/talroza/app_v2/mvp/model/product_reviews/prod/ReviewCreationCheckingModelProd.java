/*
 * Reconciles the server's review flags with the feedback records stored locally through
 * DatabaseApi. For a list of orders, it clears isNeedToCreateReview on those whose stored status
 * is RATED. For one order's ReviewCreationInfo, it removes the products already evaluated or
 * skipped. When no products remain, it stores the order as evaluated and reports null instead of
 * the info. Database errors are logged to Crashlytics and then passed on to the callback.
 */
package com.talroza.app_v2.mvp.model.product_reviews.prod;

import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app_v2.database.DatabaseApi;
import com.talroza.app_v2.database.callbacks.DatabaseCallback;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.create_review.OrderInfo;
import com.talroza.app_v2.entities.reviews.create_review.ReviewCreationInfo;
import com.talroza.app_v2.entities.reviews.feedback_info.OrderFeedbackInfo;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.product_reviews.RateProductsModel;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;
import com.talroza.app_v2.entities.constants.product_review.ProductReviewProcessingStatus;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
class ReviewCreationCheckingModelProd {
  @Deprecated
  void setReviewCreationStatusForShortOrders(
      Collection<ShortOrder> shortOrders, SimpleCallback callback) {
    // A null or empty collection counts as success without reading the database.
    boolean areOrdersEmpty = (shortOrders == null) || shortOrders.isEmpty();
    if (areOrdersEmpty) {
      callback.onSuccess();
      return;
    }
    DatabaseCallback<List<OrderFeedbackInfo>> databaseCallback =
        new DatabaseCallback<List<OrderFeedbackInfo>>() {
          @Override
          public void onSuccess(List<OrderFeedbackInfo> allOrderFeedbackInfo) {
            // Indexes the records by order id; if two records share an id, the later one replaces
            // the earlier.
            Map<Integer, OrderFeedbackInfo> ordersFeedbackInfoByOrderId = new HashMap<>();
            for (OrderFeedbackInfo orderFeedbackInfo : allOrderFeedbackInfo) {
              int orderId = orderFeedbackInfo.getOrderId();
              ordersFeedbackInfoByOrderId.put(orderId, orderFeedbackInfo);
            }
            // The ShortOrder objects are changed in place, so the caller's collection sees the
            // cleared flags when the callback fires.
            for (ShortOrder shortOrder : shortOrders) {
              boolean isNeedToCreateReview = shortOrder.isNeedToCreateReview();
              if (!isNeedToCreateReview) {
                continue;
              }
              int orderId = shortOrder.getId();
              OrderFeedbackInfo orderFeedbackInfo = ordersFeedbackInfoByOrderId.get(orderId);
              if (orderFeedbackInfo == null) {
                continue;
              }
              int reviewProcessingStatus = orderFeedbackInfo.getReviewProcessingStatus();
              // Only the RATED status clears the flag. Orders with no stored info, or any other status,
              // keep the server's value.
              if (reviewProcessingStatus == ProductReviewProcessingStatus.RATED) {
                shortOrder.setNeedToCreateReview(false);
              }
            }
            callback.onSuccess();
          }

          @Override
          public void onError(String errorDescription) {
            // The description is wrapped in an exception only so that Crashlytics can record it.
            Throwable throwable = new IllegalArgumentException(errorDescription);
            CrashlyticsLogger.logException(throwable);
            callback.onError(errorDescription);
          }
        };
    DatabaseApi.getAllOrderFeedbackInfo(databaseCallback);
  }

  @Deprecated
  void setReviewCreationStatusForReviewCreationInfo(
      ReviewCreationInfo info, RateProductsModel.ReviewCreationInfoGettingCallback callback) {
    // A null info is passed straight through as a success, with no database read.
    if (info == null) {
      callback.onSuccess(info);
      return;
    }
    DatabaseCallback<OrderFeedbackInfo> databaseCallback =
        new DatabaseCallback<OrderFeedbackInfo>() {
          @Override
          public void onSuccess(OrderFeedbackInfo orderFeedbackInfo) {
            // With no stored record for the order, every product in the info stays reviewable.
            if (orderFeedbackInfo == null) {
              callback.onSuccess(info);
              return;
            }
            List<Long> evaluatedProductIdList = orderFeedbackInfo.getEvaluatedProductIdList();
            List<Long> missedForEvaluationProductIdList =
                orderFeedbackInfo.getMissedForEvaluationProductIdList();
            List<CartItem> productsForReview = info.getProductsForReview();
            // Walks backwards so that removing index i does not shift entries not yet visited; for
            // a list of three, removing index 1 leaves index 0 still to check.
            for (int i = productsForReview.size() - 1; i >= 0; i--) {
              CartItem product = productsForReview.get(i);
              // The long id is boxed to Long for contains, so it matches the Long values held in
              // both lists by value.
              long productId = product.getId();
              boolean isProductEvaluatedOrMissedForEvaluation =
                  missedForEvaluationProductIdList.contains(productId)
                      || evaluatedProductIdList.contains(productId);
              if (isProductEvaluatedOrMissedForEvaluation) {
                productsForReview.remove(i);
              }
            }
            // True when every product was removed, or when the list was empty from the start. The
            // order is then stored as evaluated without waiting on the write, and the caller gets
            // null, meaning nothing to review.
            boolean isNeedToSetOrderEvaluatedStatus = productsForReview.isEmpty();
            if (isNeedToSetOrderEvaluatedStatus) {
              int orderId = orderFeedbackInfo.getOrderId();
              DatabaseApi.setEvaluatedStatusForOrder(orderId, null);
              callback.onSuccess(null);
            } else {
              callback.onSuccess(info);
            }
          }

          @Override
          public void onError(String errorDescription) {
            Throwable throwable = new IllegalArgumentException(errorDescription);
            CrashlyticsLogger.logException(throwable);
            ErrorInfo errorInfo = new ErrorInfo(errorDescription);
            callback.onError(errorInfo);
          }
        };
    OrderInfo orderInfo = info.getOrderInfo();
    int orderId = orderInfo.getOrderId();
    DatabaseApi.getOrderFeedbackInfo(orderId, databaseCallback);
  }

  @Deprecated
  void setOrderReviewStatusToEvaluated(int orderId) {
    DatabaseApi.setEvaluatedStatusForOrder(orderId, null);
  }
}
