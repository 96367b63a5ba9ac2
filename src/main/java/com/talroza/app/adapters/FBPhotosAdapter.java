/*
 * Shows photos in a list, loading each thumbnail from the photo's smallest source. setPhotos swaps
 * in the list and redraws everything. getMaxSizeUrl gives the largest source for a position, or
 * null past the end, and needs setPhotos first. The gestures helper is told about every bind and
 * exposed for the host.
 */
package com.talroza.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.entities.social.FBPhoto;
import com.talroza.core.recyclerview.RecyclerViewAdapterGestures;

import java.util.List;

public class FBPhotosAdapter extends RecyclerView.Adapter<FBPhotosAdapter.PhotoAlbumHolder> {
    private List<FBPhoto> mPhotos;
    private RecyclerViewAdapterGestures mRecyclerViewAdapterGestures;

    public FBPhotosAdapter() {
        mRecyclerViewAdapterGestures = new RecyclerViewAdapterGestures(this);
    }

    @NonNull
    @Override
    public PhotoAlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        return new PhotoAlbumHolder(layoutInflater.inflate(R.layout.view_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoAlbumHolder holder, int position) {
        mRecyclerViewAdapterGestures.onBindViewHolder(holder, position);

        FBPhoto photo = mPhotos.get(position);
        // Loads the smallest source for the row and shows the placeholder when the load fails.
        Picasso.get()
                .load(photo.getMinSizePhotoSource())
                .error(R.drawable.placeholder)
                .into(holder.thumbnailImgVw);
    }

    @Override
    public int getItemCount() {
        return mPhotos != null ? mPhotos.size() : 0;
    }

    public String getMaxSizeUrl(int index) {
        return index < mPhotos.size() ? mPhotos.get(index).getMaxSizePhotoSource() : null;
    }

    public void setPhotos(List<FBPhoto> photos) {
        mPhotos = photos;
        notifyDataSetChanged();
    }

    public RecyclerViewAdapterGestures getRecyclerViewAdapterGestures() {
        return mRecyclerViewAdapterGestures;
    }

    /**
     * Holds a single image view for one photo thumbnail.
     */
    static public class PhotoAlbumHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailImgVw;

        public PhotoAlbumHolder(View view) {
            super(view);

            thumbnailImgVw = view.findViewById(R.id.photo_thumbnail);
        }
    }
}
