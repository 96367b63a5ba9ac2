/*
 * Shows country names, held as plain strings in the inherited items list, with one
 * CountryViewHolder per row.
 */
package com.talroza.app.adapters.delivery;

import android.view.ViewGroup;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.view_holder.delivery.CountryViewHolder;

public class CountriesAdapter extends AppAdapter<String, CountryViewHolder> {

    /**
     * Set once in the constructor and passed to every row on bind, so all rows report to one
     * listener.
     */
    private CountryViewHolder.OnActions onActions;

    public CountriesAdapter(CountryViewHolder.OnActions onActions) {
        this.onActions = onActions;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        holder.bind(items.get(position), onActions);
    }
}
