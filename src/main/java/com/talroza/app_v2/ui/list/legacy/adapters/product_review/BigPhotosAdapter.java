/*
 * Shows photos given as plain strings, one BigPhotoViewHolder per string, each bound with the
 * shared photo event listener.
 */
package com.talroza.app_v2.ui.list.legacy.adapters.product_review;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.ui.list.legacy.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.product_reviews.BigPhotoViewHolder;

public class BigPhotosAdapter extends BaseAdapter<String, BigPhotoViewHolder> {

    private BigPhotoViewHolder.PhotoEventListener photoEventListener;

    public BigPhotosAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BigPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BigPhotoViewHolder(getInflater(), parent);
    }

    @Override
    public void onBindViewHolder(BigPhotoViewHolder holder, int position) {
        // The string at the position is handed to the holder unchanged.
        holder.bind(getItem(position), photoEventListener);
    }

    /**
     * Not pushed to existing rows; set it before items are supplied so every bound row receives
     * it.
     */
    public void setPhotoEventListener(BigPhotoViewHolder.PhotoEventListener photoEventListener) {
        this.photoEventListener = photoEventListener;
    }

}
