/*
 * Renders one city suggestion row in the shared suggestion_view layout and reports taps by handing
 * the bound Address object to the OnActions callback, with a fresh listener on every bind.
 */
package com.talroza.app.view_holder.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.order.Address;
import com.talroza.app.helpers.view.ViewHelper;

public class CityViewHolder extends RecyclerView.ViewHolder {

    public interface OnActions {
        void onClick(Address address);
    }

    public TextView city;

    public CityViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.suggestion_view));
        city = itemView.findViewById(R.id.suggestion_title);
    }

    public void bind(final Address item, final OnActions onActions) {
        // Region details are appended only when both region and region type are non-null; for
        // example, city Kazan, region Tatarstan and type Resp give "Kazan (Tatarstan Resp)",
        // otherwise only the city shows.
        String text = item.getRegion() != null && item.getRegion_type() != null? String
                .format("%s (%s %s)", item.getCity(), item.getRegion(), item.getRegion_type())
                : item.getCity();
        city.setText(text);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound Address is captured, so the callback gets the object rather than a
                // position; onActions is called without a check and must be non-null.
                onActions.onClick(item);
            }
        });
    }
}
