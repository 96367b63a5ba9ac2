/*
 * Pages through a product's reviews ten at a time. The next page number is kept across calls on
 * the same instance; each response's reported page becomes the base for the next request, and a
 * failed request leaves the number unchanged so a retry asks for the same page.
 */
package com.talroza.app_v2.mvp.model.product_reviews.prod;

import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.entities.network.reviews.ReviewsWithPagination;
import com.talroza.app_v2.entities.reviews.Review;
import com.talroza.app_v2.mvp.model.product_reviews.ReviewPhotosModel;

import java.util.List;

import rx.functions.Action1;

public class ReviewPhotosModelProd implements ReviewPhotosModel {
  private static final int REVIEWS_PAGE_SIZE = 10;
  private int nextPage = 1;

  @Override
  public void getReviews(
      String productType, String template, GetReviewsCallback getReviewsCallback) {
    ServerAPI.getReviewsForProduct(productType, template, nextPage, REVIEWS_PAGE_SIZE)
        .subscribe(
            new Action1<ReviewsWithPagination>() {
              @Override
              public void call(ReviewsWithPagination reviewsWithPagination) {
                // If the server answers page 2 of 3, hasNextPage is true and nextPage becomes 3;
                // for page 3 of 3, it is false and nextPage becomes 4.
                nextPage = reviewsWithPagination.getPage();
                int pageCount = reviewsWithPagination.getPageCount();
                boolean hasNextPage = (nextPage < pageCount);
                List<Review> reviews = reviewsWithPagination.getReviews();
                getReviewsCallback.onSuccess(reviews, hasNextPage);
                nextPage++;
              }
            },
            new RetrofitCallback() {

              @Override
              public void onError(String errorDescription, Integer errorCode) {
                // The base RetrofitCallback handling runs first, and then the caller gets only the
                // description.
                super.onError(errorDescription, errorCode);
                getReviewsCallback.onError(errorDescription);
              }
            });
  }
}
