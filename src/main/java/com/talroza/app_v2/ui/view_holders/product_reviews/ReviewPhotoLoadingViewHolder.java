/*
 * Holds one placeholder row, inflated from a fixed layout, that stands in for review photos still
 * loading; it has no data to bind.
 */
package com.talroza.app_v2.ui.view_holders.product_reviews;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class ReviewPhotoLoadingViewHolder extends BaseViewHolder {

    public ReviewPhotoLoadingViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_review_photo_loading);
    }

}
