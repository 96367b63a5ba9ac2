/*
 * Shows VK photo albums, each row with a thumbnail loaded by Picasso, a title and the album's size
 * as text. The list comes from setPhotoAlbums. Every bind first passes the holder and position to
 * a RecyclerViewAdapterGestures helper built around this adapter, which callers reach through
 * getRecyclerViewAdapterGestures. getAlbumId maps a row position back to an album id.
 */
package com.talroza.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app_v2.entities.vk.VkPhotoAlbum;
import com.talroza.app_v2.utils.TextUtils;
import com.talroza.core.recyclerview.RecyclerViewAdapterGestures;

import java.util.List;

public class VKPhotoAlbumsAdapter extends RecyclerView.Adapter<VKPhotoAlbumsAdapter.PhotoAlbumHolder> {

    private final RecyclerViewAdapterGestures mRecyclerViewAdapterGestures = new RecyclerViewAdapterGestures(this);

    private List<VkPhotoAlbum> mPhotoAlbums;

    @NonNull
    @Override
    public PhotoAlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View photoAlbumView = inflater.inflate(R.layout.view_photo_album_item, parent, false);
        return new PhotoAlbumHolder(photoAlbumView);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoAlbumHolder holder, int position) {
        // The gestures helper sees the holder and position before the row's content is filled in.
        mRecyclerViewAdapterGestures.onBindViewHolder(holder, position);
        VkPhotoAlbum photoAlbum = mPhotoAlbums.get(position);
        String thumbUrl = photoAlbum.getThumbnailUrl();
        // With an empty URL no load is started; any pending load is cancelled and the
        // placeholder is shown.
        if (!TextUtils.isEmpty(thumbUrl)) {
            Picasso.get().load(thumbUrl).error(R.drawable.placeholder).into(holder.thumbnailImgVw);
        } else {
            Picasso.get().cancelRequest(holder.thumbnailImgVw);
            holder.thumbnailImgVw.setImageResource(R.drawable.placeholder);
        }
        holder.titleTxtVw.setText(photoAlbum.getTitle());
        // The size is turned into a String first, because setText with an int is read as a string
        // resource id.
        holder.amountTxtVw.setText(String.valueOf(photoAlbum.getSize()));
    }

    @Override
    public int getItemCount() {
        return mPhotoAlbums != null ? mPhotoAlbums.size() : 0;
    }

    /**
     * A position at or past the end gives 0 instead of throwing; a negative position, or a call
     * before setPhotoAlbums, still throws.
     */
    public int getAlbumId(int position) {
        return position < mPhotoAlbums.size() ? mPhotoAlbums.get(position).getId() : 0;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row.
     */
    public void setPhotoAlbums(List<VkPhotoAlbum> photoAlbums) {
        mPhotoAlbums = photoAlbums;
        notifyDataSetChanged();
    }

    public RecyclerViewAdapterGestures getRecyclerViewAdapterGestures() {
        return mRecyclerViewAdapterGestures;
    }

    /**
     * Looks up the three views once per holder, so later binds reuse them without searching the
     * layout again.
     */
    public static class PhotoAlbumHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailImgVw;
        TextView titleTxtVw;
        TextView amountTxtVw;

        public PhotoAlbumHolder(View itemView) {
            super(itemView);
            thumbnailImgVw = itemView.findViewById(R.id.album_thumbnail);
            titleTxtVw = itemView.findViewById(R.id.album_title);
            amountTxtVw = itemView.findViewById(R.id.album_size);
        }
    }
}
