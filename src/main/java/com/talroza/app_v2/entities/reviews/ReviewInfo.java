package com.talroza.app_v2.entities.reviews;

/**
 * A row of the reviews list: the review and whether its text is shown in full.
 */
public class ReviewInfo {

    private Review review;
    private boolean descriptionExpanded;

    public Review getReview() {
        return review;
    }

    public void setReview(Review review) {
        this.review = review;
    }

    public boolean isDescriptionExpanded() {
        return descriptionExpanded;
    }

    public void setDescriptionExpanded(boolean descriptionExpanded) {
        this.descriptionExpanded = descriptionExpanded;
    }
}
