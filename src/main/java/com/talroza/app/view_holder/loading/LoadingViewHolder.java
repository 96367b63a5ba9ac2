/*
 * Loading row built from the item_loading layout; the base holder's setFullSpan is called at once,
 * so every instance gets it, including the fixed-height subclass.
 */
package com.talroza.app.view_holder.loading;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class LoadingViewHolder extends BaseViewHolder {

    public LoadingViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_loading));
        setFullSpan();
    }
}
