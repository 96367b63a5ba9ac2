/*
 * Shows a block of ShortItem products, each in a CatalogProductViewHolder. Every row is bound with
 * the same block type name and listener, both fixed at construction, so only the product changes
 * from row to row.
 */
package com.talroza.app.adapters.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app.view_holder.main.CatalogProductViewHolder;
import com.talroza.app_v2.ui.list.adapters.base.BaseAdapter;

public class CatalogProductBlockAdapter extends BaseAdapter<ShortItem, CatalogProductViewHolder> {

    /**
     * Fixed for each adapter instance, so each block type needs its own adapter.
     */
    private final String blockTypeName;
    private final CatalogProductViewHolder.CatalogProductViewHolderListener catalogProductViewHolderListener;

    public CatalogProductBlockAdapter(LayoutInflater inflater,
                                      CatalogProductViewHolder.CatalogProductViewHolderListener catalogProductViewHolderListener,
                                      String blockTypeName) {
        super(inflater);
        this.catalogProductViewHolderListener = catalogProductViewHolderListener;
        this.blockTypeName = blockTypeName;
    }

    @Override
    public CatalogProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CatalogProductViewHolder(getInflater(),parent);
    }

    @Override public void onBindViewHolder(CatalogProductViewHolder holder, int position) {
        // The item comes from the base adapter by position, while the name and listener are shared
        // by all rows.
        holder.bind(getItem(position), blockTypeName, catalogProductViewHolderListener);
    }

}
