/*
 * Inserts a spacer item into the product list whose space comes from a Padding value. bind sets
 * only the top padding to padding.getSize() and zeroes the other sides, so a size of 16 adds 16
 * pixels above the item's content.
 */
package com.talroza.app.view_holder.store.product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.objects.product.Padding;
import com.talroza.app_v2.ui.view_holders.base.BaseViewHolder;

public class PaddingViewHolder extends BaseViewHolder {

    public PaddingViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater,parent, R.layout.item_padding));
        setFullSpan();
    }

    public void bind(Padding padding){
        itemView.setPadding(0,padding.getSize(),0,0);
    }
}
