/*
 * Country picker row in checkout; SelectionFieldViewHolder supplies all of its behaviour, and this
 * class only picks the layout.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.R;

public class CountrySelectionViewHolder extends SelectionFieldViewHolder {

    public CountrySelectionViewHolder(final LayoutInflater inflater, final ViewGroup viewGroup) {
        super(inflater, viewGroup, R.layout.item_checkout_country_selection);
    }
}
