/*
 * Plugs the app's loading row into the Paginate library by implementing its
 * LoadingListItemCreator, using the inflater given at construction.
 */
package com.talroza.app.view_holder.loading;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.paginate.recycler.LoadingListItemCreator;

public class PaginateLoadingViewHolder implements LoadingListItemCreator {

    private LayoutInflater inflater;

    public PaginateLoadingViewHolder(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * A new LoadingViewHolder is built on each call, and viewType is ignored.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoadingViewHolder(inflater, parent);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the loading item has no data to bind
    }
}
