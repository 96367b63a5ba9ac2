/*
 * Lists delivery countries, one DeliveryCountryViewHolder per item, passing each country and the
 * shared listener at bind time.
 */
package com.talroza.app_v2.ui.list.legacy.adapters.delivery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app_v2.entities.delivery.DeliveryCountry;
import com.talroza.app_v2.ui.list.legacy.adapters.base.BaseAdapter;
import com.talroza.app_v2.ui.view_holders.delivery.DeliveryCountryViewHolder;

public class DeliveryCountriesAdapter extends BaseAdapter<DeliveryCountry, DeliveryCountryViewHolder> {

    private DeliveryCountryViewHolder.DeliveryCountryViewHolderListener deliveryCountryViewHolderListener;

    public DeliveryCountriesAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public DeliveryCountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored.
        return new DeliveryCountryViewHolder(getInflater(), parent);
    }

    @Override
    public void onBindViewHolder(DeliveryCountryViewHolder holder, int position) {
        holder.bind(getItem(position), deliveryCountryViewHolderListener);
    }

    /**
     * The listener is read only when a row is bound; setting it does not notify the adapter, so
     * rows already on screen keep the previous listener until rebound.
     */
    public void setDeliveryCountryViewHolderListener(DeliveryCountryViewHolder.DeliveryCountryViewHolderListener deliveryCountryViewHolderListener) {
        this.deliveryCountryViewHolderListener = deliveryCountryViewHolderListener;
    }

}
