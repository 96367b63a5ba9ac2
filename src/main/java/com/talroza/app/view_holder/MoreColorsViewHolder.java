package com.talroza.app.view_holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;

/**
 * The "more colours" button at the end of a colour list: an icon only.
 */
public class MoreColorsViewHolder extends RecyclerView.ViewHolder {

    private ImageView image;

    public MoreColorsViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
    }

    public void bind(@DrawableRes int imageRes) {
        image.setImageResource(imageRes);
    }
}
