/*
 * Reuses TextInputViewHolder's binding unchanged with its own layout, which must contain the view
 * ids the parent constructor looks up.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.R;

public class SelectedDeliveryAddressInputViewHolder extends TextInputViewHolder {
    public SelectedDeliveryAddressInputViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_checkout_selected_delivery_address_input);
    }
}
