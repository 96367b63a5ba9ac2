/*
 * Lists favorite items, each bound to a FavoriteItemViewHolder together with one shared event
 * listener; items come from the BaseAdapter list set through setItems or addItems.
 */
package com.talroza.app_v2.ui.list.legacy.adapters.favorite;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.entities.favorite.FavoriteItemFullInfo;
import com.talroza.app_v2.ui.list.legacy.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.favorites.FavoriteItemViewHolder;

public class FavoriteItemsAdapter extends BaseAdapter<FavoriteItemFullInfo, FavoriteItemViewHolder> {

    private FavoriteItemViewHolder.FavoriteItemEventListener favoriteItemEventListener;

    public FavoriteItemsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public FavoriteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteItemViewHolder(getInflater(), parent);
    }

    @Override
    public void onBindViewHolder(FavoriteItemViewHolder holder, int position) {
        holder.bind(getItem(position), favoriteItemEventListener);
    }

    /**
     * Set this before the list is bound, since existing rows are not refreshed and keep whatever
     * listener, possibly null, they got when bound.
     */
    public void setFavoriteItemEventListener(FavoriteItemViewHolder.FavoriteItemEventListener favoriteItemEventListener) {
        this.favoriteItemEventListener = favoriteItemEventListener;
    }
}
