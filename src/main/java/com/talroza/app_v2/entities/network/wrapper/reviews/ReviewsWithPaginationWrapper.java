package com.talroza.app_v2.entities.network.wrapper.reviews;

import com.talroza.app_v2.entities.network.reviews.ReviewsWithPagination;
import com.talroza.app_v2.entities.reviews.ProductReviewsInfo;
import com.talroza.app_v2.entities.reviews.Review;

import java.util.List;

/**
 * Turns the first page of a product's reviews into the product screen's summary.
 */
public class ReviewsWithPaginationWrapper {

    private final ReviewsWithPagination reviewsWithPagination;

    public ReviewsWithPaginationWrapper(ReviewsWithPagination reviewsWithPagination) {
        this.reviewsWithPagination = reviewsWithPagination;
    }

    /**
     * The rating is the average mark of the reviews on this page (0 with none); the count is the
     * total the server reports.
     */
    public ProductReviewsInfo getProductReviewsInfo() {
        List<Review> reviews = reviewsWithPagination.getReviews();
        float rating = 0f;
        if (!reviews.isEmpty()) {
            float sum = 0f;
            for (Review review : reviews) {
                sum += review.getRating();
            }
            rating = sum / reviews.size();
        }
        return new ProductReviewsInfo(reviews, rating, reviewsWithPagination.getTotalItems());
    }
}
