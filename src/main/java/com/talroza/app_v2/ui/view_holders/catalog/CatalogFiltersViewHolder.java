/*
 * A full-width list row that hosts a FiltersView and, on each bind, hands it the listener for
 * filter actions and the CatalogFilter carried by the item.
 */
package com.talroza.app_v2.ui.view_holders.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app_v2.entities.catalog.CatalogFilter;
import com.talroza.app_v2.ui.data.entities.list.ListItem;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;
import com.talroza.app_v2.ui.views.catalog.FiltersView;

public class CatalogFiltersViewHolder extends BaseViewHolder {

    private FiltersView filtersView;

    public CatalogFiltersViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_catalog_filters);

        View filtersViewRoot = itemView.findViewById(R.id.filters_view);

        filtersView = new FiltersView(filtersViewRoot);

        setFullSpan();
    }

    public void bind(ListItem item, FiltersView.FiltersViewListener listener) {
        filtersView.setListener(listener);

        // The item's value must be a CatalogFilter, or this cast throws ClassCastException.
        CatalogFilter filters = (CatalogFilter) item.getValue();

        filtersView.showFilters(filters);
    }

}
