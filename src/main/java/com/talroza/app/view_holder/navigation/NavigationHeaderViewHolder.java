/*
 * Shows the navigation drawer's header row: a profile image loaded by Picasso with rounded
 * corners, plus a name, and, when a listener is supplied, a click on the whole row reports the
 * header's id. The view lookups in the fields run after the superclass constructor has stored
 * itemView, so they resolve inside the inflated header layout.
 */
package com.talroza.app.view_holder.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.objects.navigation.NavigationHeader;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class NavigationHeaderViewHolder extends RecyclerView.ViewHolder {

    private ImageView image = (ImageView) itemView.findViewById(R.id.image);
    private TextView name = (TextView) itemView.findViewById(R.id.name);

    public NavigationHeaderViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_navigation_header));
    }

    public void bind(final NavigationHeader item, final NavigationListener listener) {
        String url = item.getUrl();
        // Picasso rejects an empty path string but accepts null, so an empty URL becomes null and
        // the row shows the profile placeholder instead of failing.
        if (url != null && url.isEmpty()) {
            url = null;
        }

        Picasso.get()
                .load(url)
                .placeholder(R.drawable.profile)
                .transform(new RoundedCornersTransformation((int) ResourcesHelper.getDimen(R.dimen.radius_4), 0))
                .into(image);

        name.setText(item.getName());

        setListeners(item, listener);
    }

    private void setListeners(final NavigationHeader item, final NavigationListener listener) {
        // A null listener means no click handler is attached by this call.
        if (listener == null) {
            return;
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNavigationItemClick(item.getId());
            }
        });
    }
}
