/*
 * Shows a catalog list made of a filters row followed by catalog item rows, on a sequence adapter
 * that files items under a view type. Callers fill it through setFilters and setCatalogItems.
 * getItemViewType turns each ListItem's type into one of two view types, which then pick the
 * holder to create and how to bind it. Listeners are kept in fields and handed to holders on each
 * bind. updateCatalogItem patches one item in place and sends it as a payload, which the payload
 * bind passes to the holder's update.
 */
package com.talroza.app_v2.ui.list.adapters.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.data.entities.list.ListItemTypes;
import com.talroza.app_v2.ui.data.entities.list.ShortItemListItem;
import com.talroza.app_v2.ui.list.adapters.base.BaseSequenceAdapter;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.view_holders.catalog.CatalogFiltersViewHolder;
import com.talroza.app_v2.ui.view_holders.catalog.CatalogItemViewHolder;
import com.talroza.app_v2.ui.views.catalog.FiltersView;

import java.util.List;
import java.util.Objects;

public class CatalogAdapter extends BaseSequenceAdapter<ListItem, BaseViewHolder> {

    /**
     * These values only need to be distinct and match getTypeSequence; the -1 that getItemViewType
     * returns for an unknown type is neither, so onCreateViewHolder throws for such items.
     */
    private static final int TYPE_FILTERS = 2;
    private static final int TYPE_CATALOG_ITEM = 1;

    private CatalogItemViewHolder.CatalogItemViewHolderListener catalogItemListener;
    private FiltersView.FiltersViewListener filtersListener;

    public CatalogAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case TYPE_FILTERS:
                return new CatalogFiltersViewHolder(getInflater(), parent);
            case TYPE_CATALOG_ITEM:
                return new CatalogItemViewHolder(getInflater(), parent);
            default:
                throw getUnknownViewHolderTypeException();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Holders are cast by their view type, so an ITEM row's ListItem must be a
        // ShortItemListItem. The listener fields are read here, so a listener set later reaches
        // only rows bound afterwards.
        ListItem listItem = getItem(position);

        switch (holder.getItemViewType()) {
            case TYPE_FILTERS:
                ((CatalogFiltersViewHolder) holder).bind(listItem, this.filtersListener);
                break;
            case TYPE_CATALOG_ITEM:
                ((CatalogItemViewHolder) holder).bind((ShortItemListItem) listItem, this.catalogItemListener);
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Only the first payload is used, and only catalog item rows react to it;
        // updateCatalogItem sends the changed ListItem as that payload.
        if (payloads.isEmpty()) {
            return;
        }

        if (holder.getItemViewType() == TYPE_CATALOG_ITEM) {
            ((CatalogItemViewHolder) holder).update((ShortItemListItem) payloads.get(0));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = getItem(position).getType();
        // Maps the list item type to this adapter's view type
        switch (itemType) {
            case ListItemTypes.HEADER:
                return TYPE_FILTERS;
            case ListItemTypes.ITEM:
                return TYPE_CATALOG_ITEM;
            default:
                // Any other list item type yields -1, which onCreateViewHolder rejects with an
                // exception.
                return -1;
        }
    }

    public void setCatalogItemListener(CatalogItemViewHolder.CatalogItemViewHolderListener listener) {
        this.catalogItemListener = listener;
    }

    public void setFiltersListener(FiltersView.FiltersViewListener listener) {
        this.filtersListener = listener;
    }

    //-----------------------------------------------------------------------------------------------//
    // USER METHODS
    //-----------------------------------------------------------------------------------------------//

    public void setFilters(ListItem filtersVh) {
        setItem(filtersVh, TYPE_FILTERS);
    }

    public void setCatalogItems(List<ListItem> items) {
        setItems(items, TYPE_CATALOG_ITEM);
        // Redraws the whole list after the catalog section is replaced; setFilters makes no notify
        // call of its own.
        notifyDataSetChanged();
    }

    public boolean isFiltersPosition(int position) {
        // The range check runs first, so getItem is never reached for -1 or a position past the
        // end; position 0 holding a HEADER item gives true.
        return isPositionInRange(position) && getItemViewType(position) == TYPE_FILTERS;
    }

    public boolean isCatalogItemPosition(int position) {
        return isPositionInRange(position) && getItemViewType(position) == TYPE_CATALOG_ITEM;
    }

    public void updateCatalogItem(ShortItem shortItem) {
        List<ListItem> items = getItems();

        for (int i = 0; i < items.size(); i++) {
            ListItem listItem = items.get(i);
            // Indexes in getItems are used as adapter positions, so a match at index 2 is reported
            // as notifyItemChanged(2, listItem).
            int itemType = getItemViewType(i);

            if (itemType != TYPE_CATALOG_ITEM) continue;

            ShortItem itemValue = (ShortItem) listItem.getValue();

            // Objects.equals accepts null ids, so two null ids count as a match. The loop stops at
            // the first match, and with no match nothing changes or is notified.
            if (Objects.equals(itemValue.getId(), shortItem.getId())) {
                listItem.setValue(shortItem);
                notifyItemChanged(i, listItem);
                break;
            }
        }
    }

    public void removeCatalogItems() {
        removeItems(TYPE_CATALOG_ITEM);
    }

    //-----------------------------------------------------------------------------------------------//
    // BaseSequenceAdapter methods
    //-----------------------------------------------------------------------------------------------//

    @Override
    protected int[] getTypeSequence() {
        // Filters come before catalog items in this order, and the same constants are passed to
        // setItem, setItems and removeItems.
        return new int[]{TYPE_FILTERS, TYPE_CATALOG_ITEM};
    }

    //-----------------------------------------------------------------------------------------------//
    // HELPER METHODS
    //-----------------------------------------------------------------------------------------------//

    private boolean isPositionInRange(int position) {
        return position >= 0 && position < getItemCount();
    }
}
