/*
 * Shows review photos and tracks which one is selected through the selected flag stored on each
 * ReviewPhotoInfo itself. selectPhoto makes the chosen position the only selected one and
 * refreshes just the rows whose flag changed.
 */
package com.talroza.app_v2.ui.list.legacy.adapters.product_review;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.entities.reviews.ReviewPhotoInfo;
import com.talroza.app_v2.ui.list.legacy.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.product_reviews.ReviewPhotoViewHolder;

import java.util.List;

public class ReviewPhotosAdapter extends BaseAdapter<ReviewPhotoInfo, ReviewPhotoViewHolder> {

    private ReviewPhotoViewHolder.ReviewPhotoListener reviewPhotoListener;

    public ReviewPhotosAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ReviewPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewPhotoViewHolder(getInflater(), parent);
    }

    @Override
    public void onBindViewHolder(ReviewPhotoViewHolder holder, int position) {
        holder.bind(getItem(position), reviewPhotoListener);
    }

    public void setReviewPhotoListener(ReviewPhotoViewHolder.ReviewPhotoListener reviewPhotoListener) {
        this.reviewPhotoListener = reviewPhotoListener;
    }

    /**
     * Выбрать фото по позиции
     *
     * @param position позиция фото
     */
    public void selectPhoto(int position) {
        // Requires items to have been set, because getItems returns null before setItems or
        // addItems is called.
        final List<ReviewPhotoInfo> items = getItems();
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            final ReviewPhotoInfo photoInfo = items.get(i);
            // With photos 0 and 2 selected and position 2 chosen, only row 0 flips and is
            // refreshed; a position outside the list clears every selection.
            final boolean selected = i == position;
            final boolean checkedChanged = photoInfo.isSelected() != selected;
            if (checkedChanged) {
                photoInfo.setSelected(selected);
                notifyItemChanged(i);
            }
        }
    }
}
