/*
 * Shows Address entries from the inherited items list as city rows, passing each CityViewHolder
 * the OnActions callback given to the constructor.
 */
package com.talroza.app.adapters.delivery;

import android.view.ViewGroup;

import com.talroza.app.app.AppAdapter;
import com.talroza.app.entities.order.Address;
import com.talroza.app.view_holder.delivery.CityViewHolder;

public class CitiesAdapter extends AppAdapter<Address, CityViewHolder> {

    private CityViewHolder.OnActions onActions;

    public CitiesAdapter(CityViewHolder.OnActions onActions) {
        this.onActions = onActions;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        // Every bind hands over the one callback held by the adapter, so all rows report to the
        // same listener.
        holder.bind(items.get(position), onActions);
    }
}
