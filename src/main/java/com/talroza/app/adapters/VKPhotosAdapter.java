/*
 * Shows VK photo posts as thumbnail rows. Each bind wraps the post in a VkPhotoPostWrapper and
 * asks it for a URL from an ordered set of sizes. getMaxSizeUrl uses the same wrapper to give
 * callers the largest image for a position. Photos arrive through setPhotos, which replaces the
 * list, or addPhotos, which appends to it. Every bind also passes through a
 * RecyclerViewAdapterGestures helper.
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
import com.talroza.app_v2.entities.vk.VkPhotoPost;
import com.talroza.app_v2.entities.vk.VkPhotoSize;
import com.talroza.app_v2.entities.wrapper.vk.VkPhotoPostWrapper;
import com.talroza.core.recyclerview.RecyclerViewAdapterGestures;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class VKPhotosAdapter extends RecyclerView.Adapter<VKPhotosAdapter.PhotoAlbumHolder> {

    private RecyclerViewAdapterGestures mRecyclerViewAdapterGestures = new RecyclerViewAdapterGestures(this);

    private List<VkPhotoPost> mPhotos;

    @NonNull
    @Override
    public PhotoAlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View photoAlbumView = inflater.inflate(R.layout.view_photo_item, parent, false);
        return new PhotoAlbumHolder(photoAlbumView);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoAlbumHolder holder, int position) {
        // The gestures helper receives the holder and position before the image load starts.
        mRecyclerViewAdapterGestures.onBindViewHolder(holder, position);
        VkPhotoPost photo = mPhotos.get(position);
        VkPhotoPostWrapper photoWrapper = new VkPhotoPostWrapper(photo);

        // A LinkedHashSet keeps insertion order, so the wrapper receives SIZE_130 first and
        // SIZE_75 second; a plain HashSet would give no fixed order.
        LinkedHashSet<VkPhotoSize> sizes = new LinkedHashSet<>();
        sizes.add(VkPhotoSize.SIZE_130);
        sizes.add(VkPhotoSize.SIZE_75);

        String thumbUrl = photoWrapper.getUrlForOneOfSizes(sizes);
        // If the load fails, Picasso puts the placeholder drawable into the thumbnail view
        // instead.
        Picasso.get().load(thumbUrl).error(R.drawable.placeholder).into(holder.thumbnailImgVw);
    }

    @Override
    public int getItemCount() {
        return mPhotos != null ? mPhotos.size() : 0;
    }

    /**
     * Returns the empty string for a position at or past the end of the list instead of throwing.
     */
    public String getMaxSizeUrl(int position) {
        String resultPhotoUrl = "";
        if (position < mPhotos.size()) {
            VkPhotoPost photoPost = mPhotos.get(position);
            VkPhotoPostWrapper photoPostWrapper = new VkPhotoPostWrapper(photoPost);
            resultPhotoUrl = photoPostWrapper.getMaxSizeUrl();
        }
        return resultPhotoUrl;
    }

    /**
     * Stores the caller's list itself, so later addPhotos calls append into that same list object.
     */
    public void setPhotos(List<VkPhotoPost> photos) {
        mPhotos = photos;
        notifyDataSetChanged();
    }

    public void addPhotos(List<VkPhotoPost> newPhotos) {
        // Lets addPhotos be called before setPhotos; the first batch then goes into a new list.
        if (mPhotos == null) mPhotos = new ArrayList<>();
        mPhotos.addAll(newPhotos);
        notifyDataSetChanged();
    }

    public VkPhotoPost getItem(int position) {
        return mPhotos.get(position);
    }

    public RecyclerViewAdapterGestures getRecyclerViewAdapterGestures() {
        return mRecyclerViewAdapterGestures;
    }

    public static class PhotoAlbumHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailImgVw;

        public PhotoAlbumHolder(View itemView) {
            super(itemView);
            thumbnailImgVw = itemView.findViewById(R.id.photo_thumbnail);
        }
    }
}
