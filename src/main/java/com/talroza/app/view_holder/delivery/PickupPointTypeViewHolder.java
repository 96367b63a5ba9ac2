/*
 * Displays a pickup point type as a row in the item_delivery_type layout with logo, name, cost and
 * delivery time. No click listener is attached here.
 */
package com.talroza.app.view_holder.delivery;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.talroza.app.R;
import com.talroza.app.entities.order.PickupPointType;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app.helpers.view.ViewHelper;

import java.util.Locale;

public class PickupPointTypeViewHolder extends RecyclerView.ViewHolder {

    private ImageView logo;
    private TextView title;
    private TextView price;
    private TextView days;

    public PickupPointTypeViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_delivery_type));
        title = itemView.findViewById(R.id.delivery_type_title);
        price = itemView.findViewById(R.id.delivery_price);
        days = itemView.findViewById(R.id.delivery_type_subtitle);
        logo = itemView.findViewById(R.id.logo);
    }

    public void bind(PickupPointType type) {
        // Picasso loads the logo asynchronously into the ImageView, so the image may appear after
        // the text fields are already set.
        Picasso.get().load(type.getLogo()).into(logo);
        title.setText(type.getName());
        // Locale.US formats the cost with ASCII digits followed by a fixed currency suffix; for
        // example, a cost of 300 gives "300 руб.".
        price.setText(String.format(Locale.US, "%d %s", type.getCost(), "руб."));
        // This uses the same ValidateHelper.getDeliveryTime formatting as the delivery option
        // rows.
        days.setText(ValidateHelper.getDeliveryTime(type.getDuration()));
    }
}
