package com.talroza.app_v2.entities.reviews;

import java.util.List;

/**
 * The review summary of the product screen: the first reviews, the average mark and how many
 * reviews the product has in all.
 */
public class ProductReviewsInfo {

    private final List<Review> reviews;
    private final float reviewsRating;
    private final int reviewsCount;

    public ProductReviewsInfo(List<Review> reviews, float reviewsRating, int reviewsCount) {
        this.reviews = reviews;
        this.reviewsRating = reviewsRating;
        this.reviewsCount = reviewsCount;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public float getReviewsRating() {
        return reviewsRating;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }
}
