/*
 * Lists store search results as ShortItem rows and can refresh one row's favourite status without
 * a full rebind. updateShortItemFavoriteStatus finds the row by product id, replaces the stored
 * item and notifies with that item as payload. The payload overload of onBindViewHolder then
 * updates only the favourite state, while a notification without payload rebinds the whole row.
 */
package com.talroza.app.adapters.store.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.view_holder.store.StoreItemViewHolder;

import java.util.List;

public class StoreSearchAdapter extends AppAdapter<ShortItem, StoreItemViewHolder> {

    private StoreItemViewHolder.StoreItemListener storeItemListener;

    public void setStoreItemListener(StoreItemViewHolder.StoreItemListener storeItemListener) {
        this.storeItemListener = storeItemListener;
    }

    @NonNull
    @Override
    public StoreItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreItemViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreItemViewHolder holder, int position) {
        holder.bind(getItem(position), storeItemListener);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is applied.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.updateFavoriteStatus((ShortItem) payloads.get(0));
        }
    }

    public void updateShortItemFavoriteStatus(ShortItem shortItem){
        Integer position = findShortItemPositionByProductId(shortItem.getId());
        // Items not in the current results are ignored.
        if (position == null) return;
        items.set(position, shortItem);
        notifyItemChanged(position, shortItem);
    }

    /**
     * Linear scan returning the first index whose id equals productId, or null when none matches;
     * productId must be non-null since equals is called on it.
     */
    private Integer findShortItemPositionByProductId(String productId) {
        for (int i = 0, size = getItemCount(); i < size; i++) {
            ShortItem shortItem = getItem(i);
            if (productId.equals(shortItem.getId())) return i;
        }
        return null;
    }
}
