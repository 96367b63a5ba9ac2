/*
 * Lists viewed items as ViewedItemViewHolder rows, handing each one the OnActions callback set
 * through setOnActions or the public field; until one is set, rows bind with null.
 */
package com.talroza.app.adapters.store.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.realm.realm_objects.search.ViewedItem;
import com.talroza.app.view_holder.search.ViewedItemViewHolder;

public class ViewedItemsAdapter extends AppAdapter<ViewedItem, ViewedItemViewHolder> {

    public ViewedItemViewHolder.OnActions onActions;

    public void setOnActions(ViewedItemViewHolder.OnActions onActions) {
        this.onActions = onActions;
    }

    @NonNull
    @Override
    public ViewedItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewedItemViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewedItemViewHolder holder, int position) {
        // Reads the items list directly, so position must be within its current size.
        holder.bind(items.get(position), onActions);
    }
}
