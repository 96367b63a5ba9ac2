/*
 * Shows pickup-point types mixed with title strings in one list. getItemViewType sets each row's
 * kind from the item's class. Type rows get the shared OnActions callback, and every other row is
 * shown as a title.
 */
package com.talroza.app.adapters.delivery;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.order.PickupPointType;
import com.talroza.app.view_holder.delivery.FilterTitleViewHolder;
import com.talroza.app.view_holder.delivery.PickPointTypeViewHolder;

public class FilterAdapter extends AppAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * These are instance fields, not static ones, but being final and set from literals they are
     * compile-time constants and can serve as case labels.
     */
    private final int TYPE = 0;
    private final int TITLE = 1;
    private PickPointTypeViewHolder.OnActions onActions;

    public FilterAdapter(PickPointTypeViewHolder.OnActions onActions) {
        this.onActions = onActions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE:
                return new PickPointTypeViewHolder(inflater, parent);
            default:
                return new FilterTitleViewHolder(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE:
                ((PickPointTypeViewHolder) holder).bind((PickupPointType) getItem(position), onActions);
                break;
            default:
                ((FilterTitleViewHolder) holder).bind((String) getItem(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        Object item = items.get(position);

        // Any item that is not a PickupPointType, null included, is treated as a title and cast to
        // String when bound.
        if (item instanceof PickupPointType)
            return TYPE;
        else
            return TITLE;
    }
}
