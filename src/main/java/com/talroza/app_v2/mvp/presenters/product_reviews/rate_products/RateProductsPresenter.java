/*
 * Drives the screen where a user rates the products of one order. On first attach it loads the
 * order's review data through the model, switching between loading and content, and keeps that
 * data as shared state. A nonzero rating opens a review-creation screen for that product. A
 * created review or a confirmed skip removes the product from the held list and redraws it. When
 * no products remain, the order is marked as evaluated and the empty state is shown. The model and
 * order id must be set before the view first attaches.
 */
package com.talroza.app_v2.mvp.presenters.product_reviews.rate_products;

import com.talroza.app.entities.CartItem;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.reviews.create_review.OrderInfo;
import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;
import com.talroza.app_v2.entities.reviews.create_review.ReviewCreationInfo;
import com.talroza.app_v2.mvp.model.base.SimpleCallback;
import com.talroza.app_v2.mvp.model.product_reviews.RateProductsModel;
import com.talroza.app_v2.mvp.views.product_reviews.rate_products.RateProductsView;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

public class RateProductsPresenter extends MvpPresenter<RateProductsView> {

    /**
     * Passed to every model call; it stays 0 unless setOrderId runs before the first attach.
     */
    private int orderId;
    /**
     * Set only after a successful load; the methods that read it directly assume a load has
     * already succeeded.
     */
    private ReviewCreationInfo reviewCreationInfo;

    private RateProductsModel rateProductsModel;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        loadOrder();
    }

    public void setRateProductsModel(RateProductsModel rateProductsModel) {
        this.rateProductsModel = rateProductsModel;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void repeatOrderLoading() {
        loadOrder();
    }

    public void onProductRatingChange(CartItem productAsCartItem, int productRatingValue) {
        // A value of 0 opens nothing; a rating of 4, for example, opens the review screen carrying
        // 4.
        if (productRatingValue == 0) {
            return;
        }

        showCreateProductReviewScreen(productAsCartItem, productRatingValue);
    }

    public void onProductReviewCreated(long productReviewId) {
        // The given id is compared with each product's getId value in the held list.
        removeProductById(productReviewId);
    }

    public void onDoNotValuateButtonClick(CartItem product) {
        long productId = product.getId();

        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onSuccess() {
                removeProductById(productId);
            }

            @Override
            public void onError(String errorMessage) {
                getViewState().showError(errorMessage);
            }
        };

        // The product leaves the list only after the model reports success; on error it stays and
        // the message is shown.
        rateProductsModel.setMissedForEvaluationStatusForProduct(orderId, productId, callback);
    }

    private void loadOrder() {
        RateProductsModel.ReviewCreationInfoGettingCallback reviewCreationInfoGettingCallback = new RateProductsModel.ReviewCreationInfoGettingCallback() {
            @Override
            public void onSuccess(ReviewCreationInfo reviewCreationInfo) {
                getViewState().setVisibilityContent(true);
                getViewState().setVisibilityLoading(false);

                onReviewCreationInfo(reviewCreationInfo);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getViewState().showOrderLoadingError(errorInfo);
            }
        };

        // The content is hidden and the loader shown before the request, so a retry through
        // repeatOrderLoading also resets the screen.
        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityLoading(true);

        rateProductsModel.getReviewCreationInfoForOrder(orderId, reviewCreationInfoGettingCallback);
    }

    private void onReviewCreationInfo(ReviewCreationInfo reviewCreationInfo) {
        this.reviewCreationInfo = reviewCreationInfo;

        showProducts();
    }

    private void showProducts() {
        // A missing result counts as an empty list and takes the empty-state path below.
        List<CartItem> productsForShow = reviewCreationInfo != null
                ? reviewCreationInfo.getProductsForReview()
                : new ArrayList<>();

        if (productsForShow.isEmpty()) {
            // Reached on a first load with nothing to rate, or after the last product has been
            // removed.
            rateProductsModel.setOrderReviewStatusToEvaluated(orderId);

            getViewState().showNoProductsForCreatingReviewState();

            return;
        }

        getViewState().showOrderItems(productsForShow);
    }

    private void showCreateProductReviewScreen(CartItem productAsCartItem, int productRatingValue) {
        ProductInfo productInfo = createProductInfo(productAsCartItem, productRatingValue, reviewCreationInfo.getOrderInfo());

        getViewState().showCreateProductReviewScreen(productInfo);
    }

    private ProductInfo createProductInfo(CartItem productAsCartItem, int productRatingValue, OrderInfo orderInfo) {
        ProductInfo productInfo = new ProductInfo();

        productInfo.setProductCartItemInfo(productAsCartItem);
        productInfo.setProductRatingValue(productRatingValue);
        productInfo.setOrderInfo(orderInfo);

        return productInfo;
    }

    private void removeProductById(long productId) {
        // The list held by reviewCreationInfo is edited in place. The break ends the loop right
        // after the removal, so iteration never continues over the changed list. If nothing
        // matches, the list is unchanged but still redrawn.
        List<CartItem> products = reviewCreationInfo.getProductsForReview();

        for (CartItem product : products) {
            if (product.getId() != productId) {
                continue;
            }

            products.remove(product);

            break;
        }

        showProducts();
    }

}
