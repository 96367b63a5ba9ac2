/*
 * Shows one pattern thumbnail in a RecyclerView. It marks the item view selected or not and loads
 * the image with Picasso from the pattern's description string, center-cropped to the icon_size_64
 * dimension in both directions. The loading indicator is hidden once the image loads; on an error
 * it stays visible.
 */
package com.talroza.app.view_holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.constructor.cart.Pattern;

public class PatternViewHolder extends RecyclerView.ViewHolder {

    private ImageView image;
    private View loading;

    public PatternViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
        loading = itemView.findViewById(R.id.loading);
    }

    /**
     * The loading view is only ever hidden here and never shown again, so a recycled holder keeps
     * it hidden on later binds.
     */
    public void bind(Pattern pattern, boolean isSelected) {
        itemView.setSelected(isSelected);
        Picasso.get()
                .load(pattern.getDescription())
                .resizeDimen(R.dimen.icon_size_64, R.dimen.icon_size_64)
                .centerCrop()
                .into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }
}
