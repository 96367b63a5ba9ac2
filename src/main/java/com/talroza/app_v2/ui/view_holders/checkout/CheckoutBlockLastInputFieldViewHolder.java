/*
 * Text input cell for the last field of a checkout block; TextInputViewHolder supplies all of its
 * behaviour, and only the layout differs.
 */
package com.talroza.app_v2.ui.view_holders.checkout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.R;

public class CheckoutBlockLastInputFieldViewHolder extends TextInputViewHolder {

    public CheckoutBlockLastInputFieldViewHolder(final LayoutInflater layoutInflater, final ViewGroup parent) {
        super(layoutInflater, parent, R.layout.item_checkout_block_last_input);
    }
}
