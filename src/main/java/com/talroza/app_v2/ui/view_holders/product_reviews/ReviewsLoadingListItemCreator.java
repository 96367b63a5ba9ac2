/*
 * Supplies the paginated reviews list with a loading row at its end, which is a plain
 * `LoadingViewHolder` inflated with the parent's context.
 */
package com.talroza.app_v2.ui.view_holders.product_reviews;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.paginate.recycler.LoadingListItemCreator;
import com.talroza.app.view_holder.loading.LoadingViewHolder;

public class ReviewsLoadingListItemCreator implements LoadingListItemCreator {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new LoadingViewHolder(inflater, parent);
    }

    /**
     * The loading row has no data, so binding leaves it unchanged.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

}
