/*
 * Shows the ShortImage photos of a catalog item, one CatalogItemPhotoViewHolder per image.
 */
package com.talroza.app_v2.ui.list.adapters.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.entities.store.ShortImage;
import com.talroza.app_v2.ui.list.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.catalog.CatalogItemPhotoViewHolder;

public class CatalogItemPhotosAdapter extends BaseAdapter<ShortImage, CatalogItemPhotoViewHolder> {

    private CatalogItemPhotoViewHolder.CatalogItemPhotoViewHolderListener catalogItemPhotoViewHolderListener;

    public CatalogItemPhotosAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public CatalogItemPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, so viewType is ignored.
        return new CatalogItemPhotoViewHolder(getInflater(), parent);
    }

    public void setCatalogItemPhotoViewHolderListener(CatalogItemPhotoViewHolder.CatalogItemPhotoViewHolderListener listener) {
        this.catalogItemPhotoViewHolderListener = listener;
    }

    @Override
    public void onBindViewHolder(CatalogItemPhotoViewHolder holder, int position) {
        // The listener is read at bind time, so one set after rows are bound only reaches rows
        // bound later.
        holder.bind(getItem(position), this.catalogItemPhotoViewHolderListener);
    }
}
