/*
 * Loads product reviews from the server ten at a time, keeping the next page number in the
 * instance so that repeated getReviews calls move through the pages one after another. Each result
 * tells the callback whether more pages follow, and a failure reaches it as an ErrorInfo holding
 * the message and code.
 */
package com.talroza.app_v2.mvp.model.product_reviews.prod;

import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.entities.network.ErrorInfo;
import com.talroza.app_v2.entities.network.reviews.ReviewsWithPagination;
import com.talroza.app_v2.entities.reviews.Review;
import com.talroza.app_v2.mvp.model.product_reviews.ReviewsModel;

import java.util.List;

public class ReviewsModelProd implements ReviewsModel {

    private static final int REVIEWS_PAGE_SIZE = 10;
    private int nextPage = 1;

    @Override
    public void getReviews(String prodId, String prodAlias, GetReviewsCallback callback) {
        ServerAPI.getReviewsForProduct(prodId, prodAlias, nextPage, REVIEWS_PAGE_SIZE).subscribe((ReviewsWithPagination reviewsWithPagination) -> {
            // The server's page number replaces the local counter before it is advanced. For
            // example, page 2 of 3 reports more pages and sets nextPage to 3, while page 3 of 3
            // reports none.
            nextPage = reviewsWithPagination.getPage();
            int totalPage = reviewsWithPagination.getPageCount();
            boolean isLastPage = (nextPage >= totalPage);
            List<Review> reviews = reviewsWithPagination.getReviews();
            callback.onSuccess(reviews, !isLastPage);
            nextPage++;
        }, new RetrofitCallback() {
            @Override
            public void onError(String errorMessage, Integer errorCode) {
                callback.onError(new ErrorInfo(errorMessage, errorCode));
            }
        });
    }

}
