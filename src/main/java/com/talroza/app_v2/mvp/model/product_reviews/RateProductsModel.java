/*
 * Declares how the review-rating flow gets review-creation info, either for the oldest order or
 * for a given order number, and marks single products in an order as evaluated or as missed for
 * evaluation. Two older order-level operations remain but carry @Deprecated.
 */
package com.talroza.app_v2.mvp.model.product_reviews;

import com.talroza.app.entities.order.ShortOrder;
import com.talroza.app_v2.entities.reviews.create_review.ReviewCreationInfo;
import com.talroza.app_v2.mvp.model.base.ErrorInfoCallback;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.base.SuccessCallback;

import java.util.Collection;

public interface RateProductsModel {

    @Deprecated
    void setReviewCreationStatusForShortOrders(Collection<ShortOrder> orders, SimpleCallback callback);

    void getReviewCreationInfoForOldestOrder(ReviewCreationInfoGettingCallback callback);

    void getReviewCreationInfoForOrder(int orderNumber, ReviewCreationInfoGettingCallback callback);

    @Deprecated
    void setOrderReviewStatusToEvaluated(int orderNumber);

    /**
     * The order is identified by an int id and the product by a long id; completion arrives
     * through SimpleCallback.
     */
    void setEvaluatedStatusForProduct(int orderId, long productId, SimpleCallback callback);

    void setMissedForEvaluationStatusForProduct(int orderId, long productId, SimpleCallback callback);

    interface ReviewCreationInfoGettingCallback extends SuccessCallback<ReviewCreationInfo>, ErrorInfoCallback {}
}
