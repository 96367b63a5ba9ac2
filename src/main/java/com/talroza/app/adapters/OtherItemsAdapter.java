/*
 * Shows a mixed list of store products and designer items in one row layout. Both kinds use
 * OtherViewHolder, and the view type only decides which bind overload receives the item. The
 * action listener is fixed at construction and shared by every row.
 */
package com.talroza.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.designer.DesignerItem;
import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.view_holder.store.product.OtherViewHolder;

public class OtherItemsAdapter extends AppAdapter<Object, OtherViewHolder> {
    private static final int STORE = 0;
    private static final int CONSTRUCTOR = 1;
    private OtherViewHolder.OtherListener onActions;

    public OtherItemsAdapter(LayoutInflater inflater, OtherViewHolder.OtherListener onActions) {
        this.onActions = onActions;
        this.inflater = inflater;
    }

    @NonNull
    @Override
    public OtherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OtherViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case STORE:
                holder.bind((ShortItem) items.get(position), onActions);
                break;
            case CONSTRUCTOR:
                holder.bind((DesignerItem) items.get(position), onActions);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a ShortItem is treated as a DesignerItem. The list must hold only
        // these two classes, or the cast in onBindViewHolder fails.
        return items.get(position) instanceof ShortItem ? STORE : CONSTRUCTOR;
    }
}
