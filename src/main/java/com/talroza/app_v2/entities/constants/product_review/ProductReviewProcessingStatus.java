/*
 * Integer codes from 0 to 2 for a product review's rating progress.
 */
package com.talroza.app_v2.entities.constants.product_review;

public interface ProductReviewProcessingStatus {

    int NOT_RATED = 0;
    int IN_EVALUATION_PROGRESS = 1;
    int RATED = 2;
}
