/*
 * Lists ShortItem entries in InCollectionViewHolder rows. The inflater and the OtherListener are
 * both fixed in the constructor, and every row is bound with that same listener.
 */
package com.talroza.app.adapters.store.product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.view_holder.store.product.InCollectionViewHolder;
import com.talroza.app.view_holder.store.product.OtherViewHolder;

public class InCollectionAdapter extends AppAdapter<ShortItem, InCollectionViewHolder> {
    private OtherViewHolder.OtherListener onActions;

    public InCollectionAdapter(LayoutInflater inflater, OtherViewHolder.OtherListener onActions) {
        this.onActions = onActions;
        // Assigns the inflater field inherited from AppAdapter, which onCreateViewHolder passes to
        // each new holder.
        this.inflater = inflater;
    }

    @Override
    public InCollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InCollectionViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(InCollectionViewHolder holder, int position) {
        holder.bind(items.get(position), onActions);
    }
}
