/*
 * Shows the tappable tile that starts adding a photo while the user writes a review, forwarding
 * each tap on the whole row to the listener passed to bind.
 */
package com.talroza.app_v2.ui.view_holders.product_reviews.create_review;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class AddPhotoButtonViewHolder extends BaseViewHolder {

    public AddPhotoButtonViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_add_photo_for_creating_review);
    }

    /**
     * The listener is captured by the click handler, so a recycled holder reports to whichever
     * listener was bound last.
     */
    public void bind(final AddPhotoButtonEventListener eventListener) {
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.onAddPhotoButtonClick();
            }
        });
    }

    public interface AddPhotoButtonEventListener {
        void onAddPhotoButtonClick();
    }
}
