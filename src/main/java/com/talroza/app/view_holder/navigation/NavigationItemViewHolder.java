/*
 * Renders one navigation menu entry from resource ids (an icon and a text) plus an optional badge
 * count. A click on the row forwards the item's id to the listener when one is given.
 */
package com.talroza.app.view_holder.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.objects.navigation.NavigationItem;

public class NavigationItemViewHolder extends RecyclerView.ViewHolder {

    private ImageView image = (ImageView) itemView.findViewById(R.id.image);
    private TextView name = (TextView) itemView.findViewById(R.id.name);
    private TextView count = (TextView) itemView.findViewById(R.id.count);

    public NavigationItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_navigation));
    }

    public void bind(final NavigationItem item, final NavigationListener listener) {
        image.setImageResource(item.getIconId());
        name.setText(item.getTextId());
        // The badge is shown only for positive counts, so 3 is visible as "3" while 0 or a
        // negative count is hidden. The text is still set in every case.
        count.setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
        count.setText(String.valueOf(item.getCount()));

        setListeners(item, listener);
    }

    private void setListeners(final NavigationItem item, final NavigationListener listener) {
        // Without a listener the row gets no click handler from this call.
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
