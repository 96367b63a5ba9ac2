/*
 * Renders one place search result with its short name above its formatted address, and hands the
 * whole Result object to OnActions.onPlaceClick when the row is tapped.
 */
package com.talroza.app.view_holder.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.helpers.view.ViewHelper;
import com.talroza.app.objects.google_places.Result;

public class PlacesViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView fullName;

    public interface OnActions {
        void onPlaceClick(Result place);
    }

    public PlacesViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_place));
        name = itemView.findViewById(R.id.name);
        fullName = itemView.findViewById(R.id.full_name);
    }

    /**
     * The listener is replaced on every bind, so a recycled holder reports the item it currently
     * shows; a null callback makes the tap a no-op.
     */
    public void bind(final Result item, final OnActions onActions) {
        name.setText(item.getName());
        fullName.setText(item.getFormatted_address());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActions != null) {
                    onActions.onPlaceClick(item);
                }
            }
        });
    }
}
