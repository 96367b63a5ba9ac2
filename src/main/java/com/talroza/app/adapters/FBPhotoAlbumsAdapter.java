/*
 * Lists photo albums with a thumbnail, title and size. setPhotoAlbums swaps in the list and
 * redraws everything. The gestures helper is built around this adapter, told about every bind, and
 * exposed so the host can handle item gestures. getAlbumId and getAlbum return null for an index
 * at or past the list size. They need setPhotoAlbums to have been called first.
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
import com.talroza.app.entities.social.FBPhotoAlbum;
import com.talroza.core.recyclerview.RecyclerViewAdapterGestures;

import java.util.List;

public class FBPhotoAlbumsAdapter extends RecyclerView.Adapter<FBPhotoAlbumsAdapter.PhotoAlbumHolder> {
    private List<FBPhotoAlbum> mPhotoAlbums;
    private RecyclerViewAdapterGestures mRecyclerViewAdapterGestures;

    public FBPhotoAlbumsAdapter() {
        mRecyclerViewAdapterGestures = new RecyclerViewAdapterGestures(this);
    }

    @NonNull
    @Override
    public PhotoAlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        return new PhotoAlbumHolder(layoutInflater.inflate(R.layout.view_photo_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoAlbumHolder holder, int position) {
        // Lets the gestures helper attach to the holder before its content is filled.
        mRecyclerViewAdapterGestures.onBindViewHolder(holder, position);

        FBPhotoAlbum album = mPhotoAlbums.get(position);
        // With no thumbnail no load is started; any pending load for the view is cancelled and
        // the placeholder is shown.
        if (album.getThumbnail() != null) {
            Picasso.get()
                    .load(album.getThumbnail())
                    .error(R.drawable.placeholder)
                    .into(holder.thumbnailImgVw);
        } else {
            Picasso.get().cancelRequest(holder.thumbnailImgVw);
            holder.thumbnailImgVw.setImageResource(R.drawable.placeholder);
        }
        holder.titleTxtVw.setText(album.getTitle());
        holder.amountTxtVw.setText(album.getSize());
    }

    @Override
    public int getItemCount() {
        // A null list, before setPhotoAlbums, shows no rows.
        return mPhotoAlbums != null ? mPhotoAlbums.size() : 0;
    }

    public String getAlbumId(int index) {
        return index < mPhotoAlbums.size() ? mPhotoAlbums.get(index).getId() : null;
    }

    public FBPhotoAlbum getAlbum(int index) {
        return index < mPhotoAlbums.size() ? mPhotoAlbums.get(index) : null;
    }

    /**
     * The list is kept by reference, and every row is redrawn.
     */
    public void setPhotoAlbums(List<FBPhotoAlbum> photoAlbums) {
        mPhotoAlbums = photoAlbums;
        notifyDataSetChanged();
    }

    public RecyclerViewAdapterGestures getRecyclerViewAdapterGestures() {
        return mRecyclerViewAdapterGestures;
    }

    static public class PhotoAlbumHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailImgVw;
        TextView titleTxtVw;
        TextView amountTxtVw;

        public PhotoAlbumHolder(View view) {
            super(view);

            thumbnailImgVw = view.findViewById(R.id.album_thumbnail);
            titleTxtVw = view.findViewById(R.id.album_title);
            amountTxtVw = view.findViewById(R.id.album_size);
        }
    }
}
