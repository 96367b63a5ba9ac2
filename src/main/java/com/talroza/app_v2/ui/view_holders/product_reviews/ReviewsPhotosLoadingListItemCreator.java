/*
 * Supplies the paginated review photos list with a loading row, using a
 * `ReviewPhotoLoadingViewHolder` inflated with the parent's context. Binding does nothing, since
 * the row has no data.
 */
package com.talroza.app_v2.ui.view_holders.product_reviews;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.paginate.recycler.LoadingListItemCreator;

public class ReviewsPhotosLoadingListItemCreator implements LoadingListItemCreator {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ReviewPhotoLoadingViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

}
