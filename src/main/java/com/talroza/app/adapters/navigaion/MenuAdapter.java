/*
 * Builds a navigation menu from a mixed list. NavigationHeader entries become header rows,
 * NavigationItem entries become item rows, and any other entry becomes a separator row.
 * getItemViewType decides the row kind from the entry's class, onCreateViewHolder creates the
 * matching holder, and onBindViewHolder casts the entry back to its type. Header and item rows
 * share one NavigationListener, which stays null until setNavigationListener is called.
 */
package com.talroza.app.adapters.navigaion;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.app.AppAdapter;
import com.talroza.app.objects.navigation.NavigationHeader;
import com.talroza.app.objects.navigation.NavigationItem;
import com.talroza.app.view_holder.navigation.NavigationHeaderViewHolder;
import com.talroza.app.view_holder.navigation.NavigationItemViewHolder;
import com.talroza.app.view_holder.navigation.NavigationListener;
import com.talroza.app.view_holder.navigation.NavigationSeparationViewHolder;

public class MenuAdapter extends AppAdapter<Object, RecyclerView.ViewHolder> {

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int SEPARATION = 2;

    private NavigationListener listener;

    public MenuAdapter() {
    }

    public void setNavigationListener(NavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new NavigationHeaderViewHolder(inflater, parent);
            case TYPE_ITEM:
                return new NavigationItemViewHolder(inflater, parent);
            default:
                // Any view type other than header or item, including SEPARATION, gets a separator
                // holder.
                return new NavigationSeparationViewHolder(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((NavigationHeaderViewHolder) holder).bind((NavigationHeader) items.get(position), listener);
                break;
            case TYPE_ITEM:
                ((NavigationItemViewHolder) holder).bind((NavigationItem) items.get(position), listener);
            // Separator rows are not bound to any data.
            default:
            break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);

        if (object instanceof NavigationItem) {
            return TYPE_ITEM;
        } else if(object instanceof NavigationHeader) {
            return TYPE_HEADER;
        } else {
            return SEPARATION;
        }
    }

    /**
     * Sets the count on the menu item whose id is R.id.navigation_my_products; for example,
     * passing 3 makes that item show a count of 3. A full refresh is requested for each matching
     * item, and nothing changes if no item has that id.
     */
    public void setQuantityForFavoriteMenuItem(int size) {
        int count = getItemCount();
        for(int i = 0; i < count; i++) {
            if(getItemViewType(i) == TYPE_ITEM) {
                NavigationItem navigationItem = (NavigationItem) items.get(i);
                if(navigationItem.getId() == R.id.navigation_my_products) {
                    navigationItem.setCount(size);
                    notifyDataSetChanged();
                }
            }
        }
    }

}
