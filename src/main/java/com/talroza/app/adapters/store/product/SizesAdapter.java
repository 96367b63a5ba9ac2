/*
 * Lists Size entries as SizeViewHolder rows, passing each the listener stored by setSizeListener.
 */
package com.talroza.app.adapters.store.product;

import android.view.ViewGroup;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.reference.Size;
import com.talroza.app.view_holder.store.product.SizeViewHolder;

public class SizesAdapter extends AppAdapter<Size, SizeViewHolder> {
    private SizeViewHolder.SizeListener sizeListener;

    public void setSizeListener(SizeViewHolder.SizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SizeViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, int position) {
        // Reads the row through the inherited getItem, and the listener is null until
        // setSizeListener is called.
        holder.bind(getItem(position), sizeListener);
    }
}
