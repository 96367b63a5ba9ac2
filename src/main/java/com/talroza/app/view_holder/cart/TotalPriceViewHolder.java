/*
 * Wraps the total-price layout as a list row. The constructor inflates it and hands the root view
 * to TotalPriceView, and bind passes the TotalPrice on to that view, which does the rendering.
 */
package com.talroza.app.view_holder.cart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.objects.TotalPrice;
import com.talroza.app.ui.views.TotalPriceView;

public class TotalPriceViewHolder extends RecyclerView.ViewHolder {

    private TotalPriceView totalPriceView;

    public TotalPriceViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.total_price_view));

        // The TotalPriceView is made once per holder and reused on every bind.
        totalPriceView = new TotalPriceView(itemView);
    }

    public void bind(TotalPrice totalPrice) {
        totalPriceView.bind(totalPrice);
    }
}
