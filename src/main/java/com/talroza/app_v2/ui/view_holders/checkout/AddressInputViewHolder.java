/*
 * Text input cell for a checkout address; TextInputViewHolder supplies all of its binding and
 * behaviour, and this class only chooses the layout.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.R;

public class AddressInputViewHolder extends TextInputViewHolder {

    public AddressInputViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_checkout_address_input);
    }
}
