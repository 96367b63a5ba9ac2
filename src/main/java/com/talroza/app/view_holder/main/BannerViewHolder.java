/*
 * Banner row whose whole item view is an image: Picasso loads the banner path into it and shows
 * the placeholder drawable if loading fails. A tap passes the banner's href to the caller's
 * OnActions.
 */
package com.talroza.app.view_holder.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.entities.Banner;
import com.talroza.app.helpers.view.ViewHelper;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    private ImageView image;

    public BannerViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_banner));
        // This cast works only while the root view of item_banner is an ImageView.
        image = (ImageView) itemView;
    }

    public void bind(final Banner banner, final OnActions onActions) {
        Picasso.get().load(banner.getPath()).error(R.drawable.placeholder).into(image);

        // The listener is replaced on each bind, so a recycled row reports the href bound last;
        // with a null onActions a tap does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (onActions != null) onActions.onBannerClick(banner.getHref());
            }
        });
    }

    public interface OnActions {
        void onBannerClick(String href);
    }
}
