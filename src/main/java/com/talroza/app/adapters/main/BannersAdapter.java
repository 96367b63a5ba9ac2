/*
 * Shows a list of Banner entries, one BannerViewHolder per row built with the base adapter's
 * inflater, and gives every row the same action callback that was passed in at construction.
 */
package com.talroza.app.adapters.main;

import android.view.ViewGroup;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.Banner;
import com.talroza.app.view_holder.main.BannerViewHolder;

public class BannersAdapter extends AppAdapter<Banner, BannerViewHolder> {

    private BannerViewHolder.OnActions onActions;

    public BannersAdapter(BannerViewHolder.OnActions onActions) {
        this.onActions = onActions;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // The callback is passed again on each bind, so a recycled holder always gets it.
        holder.bind(items.get(position), onActions);
    }

}
