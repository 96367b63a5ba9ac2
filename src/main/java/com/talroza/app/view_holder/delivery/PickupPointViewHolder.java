/*
 * Binds one pickup point row showing its address, working hours and distance, and reports taps by
 * the point's id through OnActions. Optional fields are hidden when null, so rows without hours or
 * distance collapse instead of showing empty lines.
 */
package com.talroza.app.view_holder.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app.helpers.view.ViewHelper;

public class PickupPointViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView workTime;
    private TextView distance;

    public interface OnActions {
        void onItemPickupPointClick(long id);
    }

    public PickupPointViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_pickup_point));
        name = itemView.findViewById(R.id.pickup_point_name);
        workTime = itemView.findViewById(R.id.pickup_point_work_time);
        distance = itemView.findViewById(R.id.distance);
    }


    public void onBind(final PickupPoint item, final OnActions onActions) {
        name.setText(item.getAddress());
        workTime.setText(item.getWork_time());
        // Only null hides the hours; an empty string leaves the view visible but blank.
        workTime.setVisibility(item.getWork_time() == null ? View.GONE : View.VISIBLE);
        distance.setText(ValidateHelper.getDistance(item.getDistance()));
        // Visibility depends on the raw distance being null, whatever getDistance produced for the
        // text.
        distance.setVisibility(item.getDistance() != null ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActions is dereferenced without a null check, so callers must always pass a
                // callback.
                onActions.onItemPickupPointClick(item.getId());
            }
        });
    }
}
