/*
 * Builds the data for a product-review screen and records per-product review status in the local
 * database. For a single order, it fetches the order and builds a ReviewCreationInfo from the
 * order ids, the receiver's contact details and the products to review, with color and size names
 * added. It then passes that info to ReviewCreationCheckingModelProd, which removes products
 * already handled. The oldest-order path is gated by SharePurchaseExperienceViewInfoProvider and
 * delegated to ReviewCreationInfoGettingModelProd, which calls back into
 * getReviewCreationInfoForOrder through getInstance. Status writes go to DatabaseApi, with its
 * callback adapted to SimpleCallback.
 */
package com.talroza.app_v2.mvp.model.product_reviews.prod;

import com.talroza.app.data.DataHolder;
import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.OrderReceiver;
import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app.entities.reference.Color;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.entities.wrapper.order.OrderWrapper;
import com.talroza.app.mvp.models.OrdersModel;
import com.talroza.app.mvp.models.prod.OrdersModelProd;
import com.talroza.app_v2.database.DatabaseApi;
import com.talroza.app_v2.database.callbacks.SimpleDatabaseCallback;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.create_review.OrderInfo;
import com.talroza.app_v2.entities.reviews.create_review.ReviewCreationInfo;
import com.talroza.app_v2.extensions.SharePurchaseExperienceViewInfoProvider;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.product_reviews.RateProductsModel;

import java.util.Collection;
import java.util.List;

public class RateProductsModelProd implements RateProductsModel {
  /**
   * Shared instance reached by ReviewCreationInfoGettingModelProd and ReviewCreatingModelProd
   * through getInstance, so the paged order cache held in reviewCreationInfoGettingModel lives as
   * long as this object.
   */
  private static RateProductsModelProd instance;
  /**
   * Keeps loaded orders between oldest-order lookups; clearData is the only way this class empties
   * that cache.
   */
  private final ReviewCreationInfoGettingModelProd reviewCreationInfoGettingModel =
      new ReviewCreationInfoGettingModelProd();

  @Deprecated
  private ReviewCreationCheckingModelProd reviewCreationCheckingModel =
      new ReviewCreationCheckingModelProd();

  private RateProductsModelProd() {}

  public static RateProductsModelProd getInstance() {
    if (instance == null) {
      instance = new RateProductsModelProd();
    }
    return instance;
  }

  @Override
  public void getReviewCreationInfoForOrder(
      int orderId, ReviewCreationInfoGettingCallback callback) {
    // A new OrdersModelProd is created on each call; the fetched order is turned into review info,
    // then filtered by the checking model, which may report null to the callback when no products
    // are left.
    OrdersModel ordersModel = new OrdersModelProd();
    ordersModel.getOrder(
        orderId,
        new OrdersModel.GetOrderCallback() {
          @Override
          public void onSuccess(Order order) {
            ReviewCreationInfo reviewCreationInfo = createReviewCreationInfo(order);
            reviewCreationCheckingModel.setReviewCreationStatusForReviewCreationInfo(
                reviewCreationInfo, callback);
          }

          @Override
          public void onError(String errorDescription, Integer errorCode) {
            // The raw description and code are wrapped into ErrorInfo to match the callback's
            // error type.
            callback.onError(new ErrorInfo(errorDescription, errorCode));
          }
        });
  }

  @Override
  public void setReviewCreationStatusForShortOrders(
      Collection<ShortOrder> shortOrders, SimpleCallback callback) {
    reviewCreationCheckingModel.setReviewCreationStatusForShortOrders(shortOrders, callback);
  }

  @Override
  public void setOrderReviewStatusToEvaluated(int orderId) {
    reviewCreationCheckingModel.setOrderReviewStatusToEvaluated(orderId);
  }

  @Override
  public void getReviewCreationInfoForOldestOrder(
      ReviewCreationInfoGettingCallback reviewCreationInfoGettingCallback) {
    // When the view need not be shown, the callback gets success with null and no orders are
    // loaded.
    boolean isNeedToProvideInfo = SharePurchaseExperienceViewInfoProvider.isNeedToShowView();
    if (!isNeedToProvideInfo) {
      reviewCreationInfoGettingCallback.onSuccess(null);
      return;
    }
    reviewCreationInfoGettingModel.getReviewCreationInfoForOldestOrder(
        reviewCreationInfoGettingCallback);
  }

  @Override
  public void setEvaluatedStatusForProduct(
      int orderId, long cartItemId, SimpleCallback callback) {
    // Adapter from the database callback to the caller's SimpleCallback, passing the success or
    // error description through unchanged.
    SimpleDatabaseCallback databaseCallback =
        new SimpleDatabaseCallback() {
          @Override
          public void onSuccess() {
            callback.onSuccess();
          }

          @Override
          public void onError(String errorDescription) {
            callback.onError(errorDescription);
          }
        };
    DatabaseApi.setEvaluatedStatusForProduct(orderId, cartItemId, databaseCallback);
  }

  @Override
  public void setMissedForEvaluationStatusForProduct(
      int orderId, long cartItemId, SimpleCallback callback) {
    SimpleDatabaseCallback databaseCallback =
        new SimpleDatabaseCallback() {
          @Override
          public void onSuccess() {
            callback.onSuccess();
          }

          @Override
          public void onError(String errorDescription) {
            callback.onError(errorDescription);
          }
        };
    DatabaseApi.setMissedForEvaluationStatusForProduct(orderId, cartItemId, databaseCallback);
  }

  /**
   * After this, the next oldest-order lookup reloads all orders starting from offset zero.
   */
  public void clearData() {
    reviewCreationInfoGettingModel.clearCachedData();
  }

  private void fillColorAndSizeNamesForProducts(List<CartItem> products) {
    if (products == null) {
      return;
    }
    for (CartItem product : products) {
      // The aliases stay on the product, because the review request body sends them; the display
      // names are set alongside.
      String productColorAlias = product.getColor();
      String productSizeAlias = product.getSize();
      String productColorName = getColorNameByColorAlias(productColorAlias);
      String productSizeName = getSizeNameBySizeAlias(productSizeAlias);
      product.setColorName(productColorName);
      product.setSizeName(productSizeName);
    }
  }

  private String getColorNameByColorAlias(String colorAlias) {
    Color color =
            DataHolder.getInstance().getReferences().getColorMapWithColorAliasKey().get(colorAlias);
    // An alias with no entry in the reference map is used as its own name, so alias "red" with no
    // match gives the name "red".
    return (color == null) ? colorAlias : color.getName();
  }

  private String getSizeNameBySizeAlias(String sizeAlias) {
    Size size =
        DataHolder.getInstance().getReferences().getSizeMapWithSizeAliasKey().get(sizeAlias);
    return (size == null) ? sizeAlias : size.getName();
  }

  private ReviewCreationInfo createReviewCreationInfo(Order order) {
    OrderWrapper orderWrapper = new OrderWrapper(order);
    List<CartItem> productsForReview = orderWrapper.getProductsForReview();
    // Names are filled on this list before it is wrapped into ReviewCreationInfo.
    fillColorAndSizeNamesForProducts(productsForReview);
    OrderInfo orderInfo = createOrderInfo(order);
    return new ReviewCreationInfo(orderInfo, productsForReview);
  }

  private OrderInfo createOrderInfo(Order order) {
    OrderInfo result = new OrderInfo();
    result.setOrderId(order.getId());
    result.setUserId(order.getUserId());
    OrderReceiver receiver = order.getReceiver();
    // Without a receiver, the email, name and phone stay unset, while the order id and user id are
    // still filled.
    if (receiver == null) {
      return result;
    }
    result.setUserEmail(receiver.getEmail());
    result.setUserName(receiver.getFirstName());
    result.setUserPhone(receiver.getPhone());
    return result;
  }
}
