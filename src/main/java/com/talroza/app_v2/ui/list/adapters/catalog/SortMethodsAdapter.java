/*
 * Shows sort methods as FilterSelectViewHolder rows, each bound to its ListItem and one shared
 * select listener.
 */
package com.talroza.app_v2.ui.list.adapters.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.list.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.catalog.FilterSelectViewHolder;

public class SortMethodsAdapter extends BaseAdapter<ListItem, FilterSelectViewHolder> {

    private FilterSelectViewHolder.FilterSelectViewHolderListener filterSelectListener;

    public SortMethodsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public FilterSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one holder, so viewType is ignored and no getItemViewType mapping is
        // needed.
        return new FilterSelectViewHolder(getInflater(), parent);
    }

    @Override
    public void onBindViewHolder(FilterSelectViewHolder holder, int position) {
        // The listener field is read on each bind, so it should be set before rows are bound.
        holder.bind(getItem(position), this.filterSelectListener);
    }

    public void setFilterSelectListener(FilterSelectViewHolder.FilterSelectViewHolderListener listener) {
        this.filterSelectListener = listener;
    }
}
