/*
 * Shows selectable filters plus a loading row, mapping ITEM list items to filter rows and LOADER
 * items to a LoadingViewHolder.
 */
package com.talroza.app_v2.ui.list.adapters.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.view_holder.loading.LoadingViewHolder;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.ListItemTypes;
import com.talroza.app_v2.ui.list.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.view_holders.catalog.FilterSelectViewHolder;

public class FiltersAdapter extends BaseAdapter<ListItem, BaseViewHolder> {

    private static final int TYPE_FILTER = 0;
    private static final int TYPE_LOADER = 1;

    private FilterSelectViewHolder.FilterSelectViewHolderListener filterSelectListener;

    public FiltersAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FILTER:
                return new FilterSelectViewHolder(getInflater(), parent);
            case TYPE_LOADER:
                // A list of ITEM, ITEM, LOADER gives view types 0, 0, 1, so the last row gets this
                // loading holder.
                return new LoadingViewHolder(getInflater(), parent);
            default:
                throw getUnknownViewHolderTypeException();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Loader rows get no binding; only filter rows receive their ListItem and the current
        // select listener.
        if (holder.getItemViewType() == TYPE_FILTER) {
            ((FilterSelectViewHolder) holder).bind(getItem(position), this.filterSelectListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = getItem(position).getType();
        // Maps the list item type to this adapter's view type
        switch (itemType) {
            case ListItemTypes.ITEM:
                return TYPE_FILTER;
            case ListItemTypes.LOADER:
                return TYPE_LOADER;
            default:
                // Any other type returns -1, so onCreateViewHolder throws for it.
                return -1;
        }
    }

    /**
     * Read on each bind, so it reaches only filter rows bound after it is set.
     */
    public void setFilterSelectListener(FilterSelectViewHolder.FilterSelectViewHolderListener listener) {
        this.filterSelectListener = listener;
    }
}
