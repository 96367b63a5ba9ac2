/*
 * Lists StoreSide entries as PhotoViewHolder rows, binding each with the single PhotoListener
 * stored by setPhotoListener.
 */
package com.talroza.app.adapters.store.product;

import android.view.ViewGroup;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.store.StoreSide;
import com.talroza.app.view_holder.store.product.PhotoViewHolder;

public class PhotosAdapter extends AppAdapter<StoreSide, PhotoViewHolder> {
    private PhotoViewHolder.PhotoListener photoListener;

    public void setPhotoListener(PhotoViewHolder.PhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // The listener field is read on every bind, so a listener set later reaches only rows
        // bound after that.
        holder.bind(items.get(position), photoListener);
    }
}
