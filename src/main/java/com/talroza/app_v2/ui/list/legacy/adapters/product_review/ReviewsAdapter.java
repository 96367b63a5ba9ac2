/*
 * Shows product reviews, holding items as Object but creating a ReviewViewHolder for every view
 * type and casting each item to ReviewInfo on bind, so only ReviewInfo items may be added.
 */
package com.talroza.app_v2.ui.list.legacy.adapters.product_review;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.entities.reviews.ReviewInfo;
import com.talroza.app_v2.ui.list.legacy.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.view_holders.product_reviews.ReviewViewHolder;

public class ReviewsAdapter extends BaseAdapter<Object, BaseViewHolder> {

    private ReviewViewHolder.ReviewListener reviewListener;

    public ReviewsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewViewHolder(getInflater(), parent);
    }

    /**
     * An item that is not a ReviewInfo throws ClassCastException when its row binds.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ReviewViewHolder) holder).bind(((ReviewInfo) getItem(position)), reviewListener);
    }

    /**
     * The listener is read at bind time only, so rows that are already bound are not refreshed.
     */
    public void setReviewListener(ReviewViewHolder.ReviewListener reviewListener) {
        this.reviewListener = reviewListener;
    }
}
