/*
 * Shows a horizontal list of ShortItem entries as RecommendItemViewHolder rows, creating each
 * holder with the inflater kept by the base adapter and binding it to its item along with one
 * shared listener set from outside.
 */
package com.talroza.app_v2.ui.list.adapters.catalog.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.entities.store.ShortItem;
import com.talroza.app_v2.ui.list.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.catalog.ProductViewHolder;
import com.talroza.app_v2.ui.view_holders.catalog.search.RecommendItemViewHolder;

public class RecommendsCarouselAdapter extends BaseAdapter<ShortItem, RecommendItemViewHolder> {

    private ProductViewHolder.BaseItemViewHolderListener listener;

    public RecommendsCarouselAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public RecommendItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new RecommendItemViewHolder(getInflater(), parent);
    }

    @Override
    public void onBindViewHolder(RecommendItemViewHolder holder, int position) {
        // The listener field is read at bind time, so setListener must be called before rows are
        // bound for them to get it; until then null is passed.
        holder.bind(getItem(position), listener);
    }

    public void setListener(ProductViewHolder.BaseItemViewHolderListener listener) {
        this.listener = listener;
    }
}
