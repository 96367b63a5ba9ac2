package com.talroza.app_v2.entities.network.reviews;

import com.google.gson.annotations.SerializedName;
import com.talroza.app_v2.entities.reviews.Review;

import java.util.List;

/**
 * A page of GET /review/list: the page number (from 1), the page count, the reviews of the page
 * and how many reviews there are in all. Only page is a key the code shows (as the request's
 * parameter); the others take the snake_case form of the neighbouring entities: page_count,
 * reviews, and total_items as GET /user/orders names its total.
 */
public class ReviewsWithPagination {

    private int page;
    @SerializedName("page_count")
    private int pageCount;
    private List<Review> reviews;
    @SerializedName("total_items")
    private int totalItems;

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
