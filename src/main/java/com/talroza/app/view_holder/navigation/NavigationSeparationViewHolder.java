/*
 * Holds a divider row inflated from its own layout. It has no bind method and no listeners, so it
 * shows the same thing at every position and takes no clicks.
 */
package com.talroza.app.view_holder.navigation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;

public class NavigationSeparationViewHolder extends RecyclerView.ViewHolder {

    public NavigationSeparationViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_navigation_separation));
    }
}
