/*
 * Shows the preview image of one viewed item with a loading indicator. Taps are reported through
 * OnActions with the item id and the row's adapter position. The indicator is made visible before
 * Picasso starts loading and is hidden by either callback, so it disappears whether the image
 * arrives or the placeholder drawable is used instead.
 */
package com.talroza.app.view_holder.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.realm.realm_objects.search.ViewedItem;

public class ViewedItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView image;
    private View loading;

    public ViewedItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_viewed_item));
        image = itemView.findViewById(R.id.image);
        loading = itemView.findViewById(R.id.loading);
    }

    public void bind(final ViewedItem item, final OnActions onActions) {
        // This is reset to VISIBLE on every bind because a recycled row may still have it GONE
        // from its previous image.
        loading.setVisibility(View.VISIBLE);
        Picasso.get()
                .load(item.getPreview())
                .error(R.drawable.placeholder)
                .into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        loading.setVisibility(View.GONE);
                    }
                });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActions != null) {
                    // The adapter position is read at click time, not at bind time, so it reflects
                    // moves since binding. It can be RecyclerView.NO_POSITION (-1) while the row
                    // is being removed.
                    onActions.onViewedItemClick(item.getItem_id(), getAdapterPosition());
                }
            }
        });
    }

    public interface OnActions {
        void onViewedItemClick(String itemId, int position);
    }

}
