/*
 * Supplies the pagination library's loading row for the catalog list. Each request inflates a new
 * LoadingViewHolder into the given parent. Binding does nothing, so the row is shown exactly as
 * inflated.
 */
package com.talroza.app_v2.ui.views.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.paginate.recycler.LoadingListItemCreator;
import com.talroza.app.view_holder.loading.LoadingViewHolder;

public class CatalogLoadingListItemCreator implements LoadingListItemCreator {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LoadingViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
